package app.core.common.modules.service.player.event

/** A queue entry moved from one place to another. */
class SwapSongEvent(@JvmField val fromIndex: Int, @JvmField val toIndex: Int)
