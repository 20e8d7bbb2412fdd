package app.core.common.modules.repository.local

import app.cache.entity.RecommendMusic
import app.main.core.data.music.search.SearchEngine
import app.player.core.data.local.model.LocalSongItem
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import com.google.gson.Gson
import java.net.URLEncoder

/**
 * Songs related to a catalog song, asked from the online catalog: its artist's other songs. They
 * are kept in recommend_music, where AppDatabase.getRelatedSongs finds them the next time.
 */
class MusicRepository {

    /** The related songs, or none when the catalog cannot be reached. */
    suspend fun findSongs(mediaId: String): List<LocalSongItem> = try {
        val owner = SearchEngine.getJson("/api/song?id=" + URLEncoder.encode(mediaId, "UTF-8")).optString("owner")
        // The song itself is left out of its own related list.
        val related = SearchEngine().search(owner).filter { it.id != mediaId }
        AppDatabase.getInstance().musicDao()
            .insertRecommendMusic(RecommendMusic(mediaId, Gson().toJson(related), System.currentTimeMillis()))
        related
    } catch (e: Exception) {
        emptyList()
    }
}
