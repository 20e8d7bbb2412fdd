package app.player.mode;

/**
 * How the now-playing list reacts to a tap: SINGLE plays, MULTI ticks songs for a batch action.
 */
public enum PlayMode {
    SINGLE,
    /**
     * In this mode a tap toggles the song's tick rather than playing it.
     */
    MULTI
}
