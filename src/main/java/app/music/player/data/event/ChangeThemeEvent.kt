package app.music.player.data.event

/** The user chose another theme. */
class ChangeThemeEvent
