package app.main.core.data.music.search

import app.ads.AdConfig
import app.music.core.data.model.song.LocalSongList
import app.player.core.data.local.model.LocalSongItem
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Locale

/**
 * The online music catalog: search (with load more) and the top chart, over plain HTTP with JSON
 * answers. Its base url is the system property "music.server" (this machine's loopback by
 * default); nothing is asked while the config's online switch is off. Calls block: run them off
 * the main thread.
 */
class SearchEngine {
    /**
     * Query and offset of the last search that got an answer; loadMore continues from them.
     */
    private var query = ""
    /**
     * -1 means no further page.
     */
    private var nextOffset = -1

    val hasMore: Boolean
        get() = nextOffset >= 0

    /** The first page of catalog songs matching query. */
    fun search(query: String): LocalSongList = page(query, 0)

    /** The next page of the last search; empty when there is none. */
    fun loadMore(): LocalSongList = if (hasMore) page(query, nextOffset) else LocalSongList()

    private fun page(query: String, offset: Int): LocalSongList {
        val json = getJson("/api/search?q=" + URLEncoder.encode(query, "UTF-8") + "&offset=" + offset)
        // Set only after the request answered, so a failed search leaves loadMore on the previous
        // one.
        this.query = query
        // Paging ends unless hasMore is true and a nextOffset is given.
        nextOffset = if (json.optBoolean("hasMore")) json.optInt("nextOffset", -1) else -1
        return toSongList(json.getJSONArray("items"))
    }

    /** The top chart for the device's country, best first. */
    fun topSongs(): LocalSongList = toSongList(getJson("/api/top?country=" + Locale.getDefault().country).getJSONArray("items"))

    companion object {
        const val DEFAULT_SERVER = "http://127.0.0.1:8089"

        // Read on every request, so a changed property applies to the next call.
        @JvmStatic
        fun serverUrl(): String = System.getProperty("music.server") ?: DEFAULT_SERVER

        /** GETs path from the catalog server; any answer but 200, or the online switch off, throws. */
        @JvmStatic
        fun getJson(path: String): JSONObject {
            // Checked before connecting, so with the switch off no request is made.
            if (!AdConfig.instance.activeOnline) {
                throw IOException("Online music is turned off")
            }
            val connection = URL(serverUrl() + path).openConnection() as HttpURLConnection
            try {
                // 15 s to connect and 15 s per read; a timeout throws an IOException.
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    throw IOException("HTTP " + connection.responseCode + " for " + path)
                }
                // The whole body is read as UTF-8 text and must be one JSON object.
                return JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            } finally {
                // Runs on success and on every throw alike.
                connection.disconnect()
            }
        }

        private fun toSongList(items: JSONArray): LocalSongList {
            val songs = LocalSongList()
            for (i in 0 until items.length()) {
                val item = items.getJSONObject(i)
                // id is required and getString throws without it; the other fields fall back to
                // empty or 0.
                songs.add(LocalSongItem(item.getString("id"), item.optString("title"), item.optString("owner"),
                    item.optString("thumbnailUrl"), item.optLong("duration"), item.optString("url")))
            }
            return songs
        }
    }
}
