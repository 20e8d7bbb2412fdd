package app.core.common.modules.service.player.media.tag

/** The tag of a player item: the play-queue entry it was made from. */
class NowPlayingTag(@JvmField val nowPlayingId: Long)
