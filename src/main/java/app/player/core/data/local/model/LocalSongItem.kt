package app.player.core.data.local.model

/**
 * A song of the online catalog (a search result or a top-chart entry); url is its audio.
 */
data class LocalSongItem(
    val id: String = "",
    val title: String = "",
    val owner: String = "",
    val thumbnailUrl: String = "",
    val duration: Long = 0,
    val url: String = ""
)
