package app.core.common.modules.service.player.event

/** The queue was replaced: reload it and play its first song. */
class UpdateAndPlayFirstEvent
