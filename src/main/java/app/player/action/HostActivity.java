package app.player.action;

import androidx.viewbinding.ViewBinding;

/**
 * A themed screen that hosts the player: the now-playing openers start their activity from it.
 */
public abstract class HostActivity<Binding extends ViewBinding> extends ThemedActivity<Binding> {
}
