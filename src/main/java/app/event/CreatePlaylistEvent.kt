package app.event

/** A playlist was created. */
class CreatePlaylistEvent
