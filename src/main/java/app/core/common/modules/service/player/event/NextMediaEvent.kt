package app.core.common.modules.service.player.event

/** Skip to the next song. */
class NextMediaEvent
