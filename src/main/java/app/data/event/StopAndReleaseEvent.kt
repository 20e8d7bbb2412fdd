package app.data.event

/** The play queue was cleared: stop and release the player, close the now-playing screen. */
class StopAndReleaseEvent
