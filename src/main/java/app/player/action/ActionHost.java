package app.player.action;

/**
 * Holds the hosting screen for the now-playing openers.
 */
public final class ActionHost {
    /**
     * This is the hosting screen itself, a HostActivity rather than any Context.
     */
    public final HostActivity<?> context;

    public ActionHost(HostActivity<?> context) {
        this.context = context;
    }
}
