package app.core.common.modules.service.player.event

/** A song's stream is being fetched (true) or is ready or failed (false). */
class LoadingEvent(@JvmField val isLoading: Boolean)
