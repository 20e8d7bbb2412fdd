package app.player.action;

/**
 * Holds the hosting screen for the now-playing openers.
 */
public final class PermissionHost {
    public final HostActivity<?> context;

    public PermissionHost(HostActivity<?> context) {
        this.context = context;
    }
}
