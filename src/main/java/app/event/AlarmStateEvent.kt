package app.event

/** The sleep timer was set (true) or turned off or ran out (false). */
class AlarmStateEvent(@JvmField val enabled: Boolean)
