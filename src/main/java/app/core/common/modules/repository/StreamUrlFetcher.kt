package app.core.common.modules.repository

import app.main.core.data.music.search.SearchEngine
import java.net.URLEncoder

/**
 * Asks the online catalog for a song's current stream url. Blocks: run it off the main thread.
 */
class StreamUrlFetcher {

    /** The url the song mediaId streams from now, or null when it cannot be had. */
    fun fetchStreamUrl(mediaId: String): String? = runCatching {
        // The media id is URL-encoded. Any exception here gives null instead of propagating.
        SearchEngine.getJson("/api/stream?id=" + URLEncoder.encode(mediaId, "UTF-8")).getString("url")
    }.getOrNull()
}
