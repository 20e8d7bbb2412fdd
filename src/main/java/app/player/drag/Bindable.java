package app.player.drag;

/**
 * A row holder told when its drag starts and ends.
 */
public interface Bindable {
    void onItemSelected();

    /**
     * Runs after the helper has reset the row's view, when the gesture ends.
     */
    void onItemClear();
}
