/*
 * Room DAO for the app's local music cache, covering theme music, playlists with their song
 * references, the now-playing list, recommendations, play history, cached online URLs, downloads
 * and offline cache info. Every method takes a Kotlin Continuation and returns Object, the Java
 * form of a suspend function. Inserts use REPLACE, so a row whose primary key already exists is
 * overwritten instead of failing. Source, expiry and online flag are copied per table, keyed by
 * media_id: now_playing, history_song and song_playlist each have their own update methods. A
 * refreshed URL therefore has to be written to each table separately.
 */
package app.cache.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.cache.entity.CacheInfoOffline;
import app.cache.entity.CachedSongOnline;
import app.cache.entity.DownloadingItem;
import app.cache.entity.HistorySong;
import app.cache.entity.NowPlaying;
import app.cache.entity.Playlist;
import app.cache.entity.PlaylistDetail;
import app.cache.entity.PlaylistSongRef;
import app.cache.entity.RecommendMusic;
import app.cache.entity.ThemeMusic;

import app.music.player.data.download.manager.model.DownloadStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

@Dao
public interface MusicDao {

    /**
     * Newest rows first, ordered by descending id.
     */
    @Query("SELECT * FROM theme_music  ORDER BY id DESC  ")
    Object getAllThemeMusic(Continuation<? super List<ThemeMusic>> continuation);

    /**
     * Reads a playlist row into PlaylistDetail, a different type from the Playlist used for insert
     * and delete.
     */
    @Query("SELECT * FROM playlist WHERE id =:playlistId")
    Object getPlaylistById(int playlistId, Continuation<? super PlaylistDetail> continuation);

    /**
     * The Long result is the row id of the inserted or replaced row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertPlaylist(Playlist playlist, Continuation<? super Long> continuation);

    @Delete()
    Object deletePlaylist(Playlist playlist, Continuation<? super Unit> continuation);

    /**
     * Oldest modification first.
     */
    @Query("SELECT * FROM playlist ORDER BY date_modify ASC")
    Object getAllPlaylists(Continuation<? super List<Playlist>> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertThemeMusic(ThemeMusic music, Continuation<? super Long> continuation);

    /**
     * Removes every song reference of one playlist; the statement is the same as
     * deletePlaylistSongs.
     */
    @Query("DELETE FROM song_playlist WHERE playlist_id =:playlistId")
    Object deleteSongsByPlaylistId(int playlistId, Continuation<? super Unit> continuation);

    /**
     * Matches on both media id and playlist id, so one song can be referenced from several
     * playlists.
     */
    @Query("SELECT * FROM song_playlist WHERE media_id =:songId AND playlist_id =:playlistId")
    Object getSongPlaylist(String songId, int playlistId, Continuation<? super PlaylistSongRef> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertSongPlaylist(PlaylistSongRef ref, Continuation<? super Unit> continuation);

    @Query("DELETE FROM song_playlist WHERE playlist_id =:playlistId AND media_id =:songId")
    Object deleteSongFromPlaylist(int playlistId, String songId, Continuation<? super Unit> continuation);

    @Query("DELETE FROM song_playlist WHERE playlist_id =:playlistId")
    Object deletePlaylistSongs(int playlistId, Continuation<? super Unit> continuation);

    /**
     * The most recently added references come first.
     */
    @Query("SELECT * FROM song_playlist WHERE playlist_id =:playlistId ORDER BY id DESC")
    Object getSongPlaylistsByPlaylistId(int playlistId, Continuation<? super List<PlaylistSongRef>> continuation);

    /**
     * EXISTS yields 0 or 1, mapped to a Boolean that is true when at least one reference matches.
     */
    @Query("SELECT EXISTS(SELECT * FROM song_playlist WHERE media_id =:songId AND playlist_id=:playlistId)")
    Object isSongInPlaylist(String songId, int playlistId, Continuation<? super Boolean> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertNowPlaying(NowPlaying nowPlaying, Continuation<? super Unit> continuation);

    /**
     * LIMIT 1 keeps only the latest row when a media id has several now-playing rows.
     */
    @Query("SELECT * FROM now_playing WHERE media_id =:mediaId ORDER BY timestamp DESC LIMIT 1")
    Object getLatestNowPlayingByMediaId(String mediaId, Continuation<? super NowPlaying> continuation);

    @Query("DELETE FROM now_playing")
    Object clearNowPlaying(Continuation<? super Unit> continuation);

    /**
     * Oldest timestamp first, giving the list in the order it was built.
     */
    @Query("SELECT * FROM now_playing ORDER BY timestamp ASC")
    Object getAllNowPlaying(Continuation<? super List<NowPlaying>> continuation);

    /**
     * The Integer result is the number of rows updated, which is 0 when no row has that id.
     */
    @Query("UPDATE now_playing SET timestamp=:timestamp WHERE id =:id")
    Object updateNowPlayingTimestamp(long timestamp, long id, Continuation<? super Integer> continuation);

    @Delete
    Object deleteNowPlaying(NowPlaying song, Continuation<? super Unit> continuation);

    /**
     * Deletes by id alone, with no entity object needed.
     */
    @Query("DELETE FROM now_playing WHERE id =:id")
    Object deleteNowPlayingById(long id, Continuation<? super Unit> continuation);



    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertRecommendMusic(RecommendMusic music, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM recommend_music WHERE media_id =:mediaId")
    Object getRecommendMusic(String mediaId, Continuation<? super RecommendMusic> continuation);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertHistorySong(HistorySong song, Continuation<? super Unit> continuation);

    @Delete
    Object deleteHistorySong(HistorySong song, Continuation<? super Unit> continuation);

    /**
     * limit is bound into LIMIT, so 20 returns at most the 20 most recent history entries.
     */
    @Query("SELECT * FROM history_song ORDER BY timestamp DESC LIMIT :limit")
    Object getRecentHistory(int limit, Continuation<? super List<HistorySong>> continuation);



    /**
     * The download row is replaced when its download_id already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertDownloadingItem(DownloadingItem downloadingItem, Continuation<? super Unit> continuation);



    /**
     * Parameter order is source, expired, mediaId, isOnline, with mediaId third. It updates every
     * now_playing row with that media id.
     */
    @Query("UPDATE now_playing SET source =:source ,expired_time=:expired, isOnline=:isOnline WHERE media_id =:mediaId")
    Object updateNowPlayingSource(String source, long expired, String mediaId, boolean isOnline, Continuation<? super Unit> continuation);

    @Query("UPDATE now_playing SET source =:source ,expired_time=:expired, isOnline=:isOnline, thumbnail=:thumbnail WHERE media_id =:mediaId")
    Object updateNowPlayingSourceAndThumbnail(String source, long expired, String mediaId, boolean isOnline, String thumbnail, Continuation<? super Unit> continuation);

    /**
     * Runs the same statement as the thumbnail variant above, with the source parameter named url.
     */
    @Query("UPDATE now_playing SET source =:url ,expired_time=:expired, isOnline=:isOnline, thumbnail=:thumbnail WHERE media_id =:mediaId")
    Object updateNowPlayingUrlAndThumbnail(String url, long expired, String mediaId, boolean isOnline, String thumbnail, Continuation<? super Unit> continuation);


//    -- Online Cached --
    @Query("SELECT * FROM cache_song_online WHERE media_id =:mediaId")
    Object getCachedSongOnline(String mediaId, Continuation<? super CachedSongOnline> continuation);

    /**
     * media_id is the primary key, so inserting again replaces the single cached URL for that
     * song.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertCachedSongOnline(CachedSongOnline song, Continuation<? super Unit> continuation);

    @Delete
    Object deleteCachedSongOnline(CachedSongOnline song, Continuation<? super Unit> continuation);


    /**
     * Counts rows in either status; passing the same status twice counts just that one.
     */
    @Query("SELECT COUNT(*) FROM downloading WHERE status = :status1 OR  status = :status2")
    Object countDownloadingByStatus(DownloadStatus status1, DownloadStatus status2, Continuation<? super Integer> continuation);

    /**
     * Every download except those in the given status, oldest download time first.
     */
    @Query("SELECT * FROM downloading WHERE NOT status = :status ORDER BY time_download ASC  ")
    Object getDownloadingNotInStatus(DownloadStatus status, Continuation<? super List<DownloadingItem>> continuation);

    /**
     * download_id is the primary key, so at most one row matches.
     */
    @Query("SELECT * FROM downloading WHERE download_id = :downloadId ")
    Object getDownloadingById(int downloadId, Continuation<? super DownloadingItem> continuation);

    @Delete
    Object deleteDownloadingItem(DownloadingItem downloadingItem, Continuation<? super Unit> continuation);







    /**
     * Updates every history row of that media id, using the same parameter order as the
     * now_playing updates.
     */
    @Query("UPDATE history_song SET source =:source ,expired_time=:expired, isOnline=:isOnline WHERE media_id =:mediaId")
    Object updateHistorySongSource(String source, long expired, String mediaId, boolean isOnline, Continuation<? super Unit> continuation);

    @Query("UPDATE history_song SET source =:source ,expired_time=:expired, isOnline=:isOnline, thumbnail=:thumbnail WHERE media_id =:mediaId")
    Object updateHistorySongWithThumbnail(String source, long expired, String mediaId, boolean isOnline, String thumbnail, Continuation<? super Unit> continuation);



    /**
     * Updates the song in every playlist that references it, not just one playlist.
     */
    @Query("UPDATE song_playlist SET source =:source ,expired_time=:expired, isOnline=:isOnline WHERE media_id =:mediaId")
    Object updateSongPlaylistSource(String source, long expired, String mediaId, boolean isOnline, Continuation<? super Unit> continuation);

    @Query("UPDATE song_playlist SET source =:source ,expired_time=:expired, isOnline=:isOnline, thumbnail=:thumbnail WHERE media_id =:mediaId")
    Object updateSongPlaylistWithThumbnail(String source, long expired, String mediaId, boolean isOnline, String thumbnail, Continuation<? super Unit> continuation);

    /**
     * Removes the song from every playlist at once.
     */
    @Query("DELETE FROM song_playlist WHERE media_id =:mediaId")
    Object deleteSongPlaylistByMediaId(String mediaId, Continuation<? super Unit> continuation);

    /**
     * Offline cache info can be deleted by file path, and looked up by path or by media id below.
     */
    @Query("DELETE FROM cache_info_offline WHERE media_path =:source")
    Object deleteCacheInfoByMediaPath(String source, Continuation<? super Unit> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertCacheInfoOffline(CacheInfoOffline cacheInfo, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM cache_info_offline WHERE media_path =:mediaPath")
    Object getCacheInfoByMediaPath(String mediaPath, Continuation<? super CacheInfoOffline> continuation);

    @Query("SELECT * FROM cache_info_offline WHERE media_id =:mediaId")
    Object getCacheInfoByMediaId(String mediaId, Continuation<? super CacheInfoOffline> continuation);
}
