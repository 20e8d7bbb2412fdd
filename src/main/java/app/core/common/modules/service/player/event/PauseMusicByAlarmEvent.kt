package app.core.common.modules.service.player.event

/** The sleep timer ran out: pause playback. */
class PauseMusicByAlarmEvent
