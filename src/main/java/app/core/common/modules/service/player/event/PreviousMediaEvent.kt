package app.core.common.modules.service.player.event

/** Go back to the previous song. */
class PreviousMediaEvent
