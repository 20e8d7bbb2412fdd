/*
 * Gives Room one DAO over the cache tables: themes, playlists and their songs, the play queue,
 * listening history, related-song JSON, cached stream urls, downloads and downloaded files. Most
 * functions override a MusicDao function, and Room writes the body from the query or annotation;
 * getAllCacheInfoOffline and getDownloadingByMediaId are declared only here. Every insert replaces
 * a row that clashes on its primary key or a unique index. The source updates match on media id
 * alone, so they change every row of that song in their table.
 */
package app.cache.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cache.entity.CacheInfoOffline
import app.cache.entity.CachedSongOnline
import app.cache.entity.DownloadingItem
import app.cache.entity.HistorySong
import app.cache.entity.NowPlaying
import app.cache.entity.Playlist
import app.cache.entity.PlaylistDetail
import app.cache.entity.PlaylistSongRef
import app.cache.entity.RecommendMusic
import app.cache.entity.ThemeMusic
import app.music.player.data.download.manager.model.DownloadStatus

/**
 * MusicDao as Room builds it: Room's javac processor takes a DAO function for a suspend function
 * only when it is declared in Kotlin, so each MusicDao query is declared again here, with the same
 * SQL, as the suspend function Kotlin callers see. Java callers use MusicDao's continuation form.
 */
@Dao
interface RoomMusicDao : MusicDao {
    @Query("SELECT * FROM theme_music  ORDER BY id DESC  ")
    override suspend fun getAllThemeMusic(): List<ThemeMusic>

    /**
     * Room reads the playlist row and its song_playlist rows inside one transaction, so both reads
     * see the same state; null when no playlist has this id.
     */
    @Query("SELECT * FROM playlist WHERE id =:playlistId") @Transaction
    override suspend fun getPlaylistById(playlistId: Int): PlaylistDetail?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertPlaylist(playlist: Playlist): Long

    /**
     * Matches by primary key only; no foreign key is declared, so the playlist's song_playlist
     * rows stay until deletePlaylistSongs removes them.
     */
    @Delete
    override suspend fun deletePlaylist(playlist: Playlist)

    /**
     * Least recently changed playlist first.
     */
    @Query("SELECT * FROM playlist ORDER BY date_modify ASC")
    override suspend fun getAllPlaylists(): List<Playlist>

    /**
     * Returns the new row id; an id of 0 lets Room assign one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertThemeMusic(music: ThemeMusic): Long

    /**
     * Empties the playlist; the playlist row itself stays.
     */
    @Query("DELETE FROM song_playlist WHERE playlist_id =:playlistId")
    override suspend fun deleteSongsByPlaylistId(playlistId: Int)

    /**
     * The unique (playlist_id, media_id) index allows at most one match, so this is that row or
     * null.
     */
    @Query("SELECT * FROM song_playlist WHERE media_id =:songId AND playlist_id =:playlistId")
    override suspend fun getSongPlaylist(songId: String, playlistId: Int): PlaylistSongRef?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertSongPlaylist(ref: PlaylistSongRef)

    /**
     * The same song in other playlists stays.
     */
    @Query("DELETE FROM song_playlist WHERE playlist_id =:playlistId AND media_id =:songId")
    override suspend fun deleteSongFromPlaylist(playlistId: Int, songId: String)

    @Query("DELETE FROM song_playlist WHERE playlist_id =:playlistId")
    override suspend fun deletePlaylistSongs(playlistId: Int)

    /**
     * Latest insert first, by id.
     */
    @Query("SELECT * FROM song_playlist WHERE playlist_id =:playlistId ORDER BY id DESC")
    override suspend fun getSongPlaylistsByPlaylistId(playlistId: Int): List<PlaylistSongRef>

    @Query("SELECT EXISTS(SELECT * FROM song_playlist WHERE media_id =:songId AND playlist_id=:playlistId)")
    override suspend fun isSongInPlaylist(songId: String, playlistId: Int): Boolean

    /**
     * Id 0 gets a new entry, so one media id can be queued again; a non-zero id replaces that
     * entry.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertNowPlaying(nowPlaying: NowPlaying)

    /**
     * Of several entries for the same media id, the one queued last; null when the song is not
     * queued.
     */
    @Query("SELECT * FROM now_playing WHERE media_id =:mediaId ORDER BY timestamp DESC LIMIT 1")
    override suspend fun getLatestNowPlayingByMediaId(mediaId: String): NowPlaying?

    @Query("DELETE FROM now_playing")
    override suspend fun clearNowPlaying()

    /**
     * The queue in play order, earliest timestamp first.
     */
    @Query("SELECT * FROM now_playing ORDER BY timestamp ASC")
    override suspend fun getAllNowPlaying(): List<NowPlaying>

    /**
     * Returns the number of rows changed: 1, or 0 when no entry has this id.
     */
    @Query("UPDATE now_playing SET timestamp=:timestamp WHERE id =:id")
    override suspend fun updateNowPlayingTimestamp(timestamp: Long, id: Long): Int

    @Delete
    override suspend fun deleteNowPlaying(song: NowPlaying)

    /**
     * Removes one entry; other entries of the same media id stay.
     */
    @Query("DELETE FROM now_playing WHERE id =:id")
    override suspend fun deleteNowPlayingById(id: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertRecommendMusic(music: RecommendMusic)

    @Query("SELECT * FROM recommend_music WHERE media_id =:mediaId")
    override suspend fun getRecommendMusic(mediaId: String): RecommendMusic?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertHistorySong(song: HistorySong)

    @Delete
    override suspend fun deleteHistorySong(song: HistorySong)

    /**
     * At most limit rows, latest listen first.
     */
    @Query("SELECT * FROM history_song ORDER BY timestamp DESC LIMIT :limit")
    override suspend fun getRecentHistory(limit: Int): List<HistorySong>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertDownloadingItem(downloadingItem: DownloadingItem)

    /**
     * Changes every queue entry of the media id at once; the thumbnail stays as it was.
     */
    @Query("UPDATE now_playing SET source =:source ,expired_time=:expired, isOnline=:isOnline WHERE media_id =:mediaId")
    override suspend fun updateNowPlayingSource(source: String, expired: Long, mediaId: String, isOnline: Boolean)

    @Query("UPDATE now_playing SET source =:source ,expired_time=:expired, isOnline=:isOnline, thumbnail=:thumbnail WHERE media_id =:mediaId")
    override suspend fun updateNowPlayingSourceAndThumbnail(source: String, expired: Long, mediaId: String, isOnline: Boolean, thumbnail: String)

    @Query("UPDATE now_playing SET source =:url ,expired_time=:expired, isOnline=:isOnline, thumbnail=:thumbnail WHERE media_id =:mediaId")
    override suspend fun updateNowPlayingUrlAndThumbnail(url: String, expired: Long, mediaId: String, isOnline: Boolean, thumbnail: String)

    /**
     * The row comes back whether or not its url has expired.
     */
    @Query("SELECT * FROM cache_song_online WHERE media_id =:mediaId")
    override suspend fun getCachedSongOnline(mediaId: String): CachedSongOnline?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertCachedSongOnline(song: CachedSongOnline)

    @Delete
    override suspend fun deleteCachedSongOnline(song: CachedSongOnline)

    /**
     * Counts rows in either status; passing the same status twice counts one status.
     */
    @Query("SELECT COUNT(*) FROM downloading WHERE status = :status1 OR  status = :status2")
    override suspend fun countDownloadingByStatus(status1: DownloadStatus, status2: DownloadStatus): Int

    /**
     * All downloads except those in the given status, oldest started first.
     */
    @Query("SELECT * FROM downloading WHERE NOT status = :status ORDER BY time_download ASC  ")
    override suspend fun getDownloadingNotInStatus(status: DownloadStatus): List<DownloadingItem>

    @Query("SELECT * FROM downloading WHERE download_id = :downloadId ")
    override suspend fun getDownloadingById(downloadId: Int): DownloadingItem?

    @Delete
    override suspend fun deleteDownloadingItem(downloadingItem: DownloadingItem)

    @Query("UPDATE history_song SET source =:source ,expired_time=:expired, isOnline=:isOnline WHERE media_id =:mediaId")
    override suspend fun updateHistorySongSource(source: String, expired: Long, mediaId: String, isOnline: Boolean)

    @Query("UPDATE history_song SET source =:source ,expired_time=:expired, isOnline=:isOnline, thumbnail=:thumbnail WHERE media_id =:mediaId")
    override suspend fun updateHistorySongWithThumbnail(source: String, expired: Long, mediaId: String, isOnline: Boolean, thumbnail: String)

    /**
     * No playlist_id in the WHERE, so every playlist holding the song gets the new source.
     */
    @Query("UPDATE song_playlist SET source =:source ,expired_time=:expired, isOnline=:isOnline WHERE media_id =:mediaId")
    override suspend fun updateSongPlaylistSource(source: String, expired: Long, mediaId: String, isOnline: Boolean)

    @Query("UPDATE song_playlist SET source =:source ,expired_time=:expired, isOnline=:isOnline, thumbnail=:thumbnail WHERE media_id =:mediaId")
    override suspend fun updateSongPlaylistWithThumbnail(source: String, expired: Long, mediaId: String, isOnline: Boolean, thumbnail: String)

    @Query("DELETE FROM song_playlist WHERE media_id =:mediaId")
    override suspend fun deleteSongPlaylistByMediaId(mediaId: String)

    /**
     * Media path is not a key, so every row with this path is removed.
     */
    @Query("DELETE FROM cache_info_offline WHERE media_path =:source")
    override suspend fun deleteCacheInfoByMediaPath(source: String)

    /**
     * Keyed by media id, so a new file for the same song replaces the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertCacheInfoOffline(cacheInfo: CacheInfoOffline)

    /**
     * Finds a file's thumbnail from its path; with several matches Room returns the first row.
     */
    @Query("SELECT * FROM cache_info_offline WHERE media_path =:mediaPath")
    override suspend fun getCacheInfoByMediaPath(mediaPath: String): CacheInfoOffline?

    @Query("SELECT * FROM cache_info_offline WHERE media_id =:mediaId")
    override suspend fun getCacheInfoByMediaId(mediaId: String): CacheInfoOffline?

    // The Downloaded list: each downloaded file with its download row.
    @Query("SELECT * FROM cache_info_offline")
    suspend fun getAllCacheInfoOffline(): List<CacheInfoOffline>

    /**
     * Null when no download has this media id; with several, Room returns the first.
     */
    @Query("SELECT * FROM downloading WHERE media_id = :mediaId")
    suspend fun getDownloadingByMediaId(mediaId: String): DownloadingItem?
}
