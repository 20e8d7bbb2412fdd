package com.fenvaria.play.basemodules.appdatabase;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.TypeConverters;

import app.cache.dao.RoomMusicDao;
import app.cache.entity.CacheInfoOffline;
import app.cache.entity.CachedSongOnline;
import app.cache.entity.DownloadingItem;
import app.cache.entity.HistorySong;
import app.cache.entity.NowPlaying;
import app.cache.entity.Playlist;
import app.cache.entity.PlaylistSongRef;
import app.cache.entity.RecommendMusic;
import app.cache.entity.ThemeMusic;
import app.music.player.data.cache.entity.converter.DownloadStatusConverter;

import com.fenvaria.play.AppApplication;

/**
 * The app's one Room database; its queue helpers are in BaseAppDatabase (Kotlin, so that they are
 * suspend functions for the coroutine callers).
 */
@Database(entities = {ThemeMusic.class, Playlist.class, PlaylistSongRef.class, NowPlaying.class,
        RecommendMusic.class, HistorySong.class, DownloadingItem.class, CachedSongOnline.class,
        CacheInfoOffline.class}, version = 1, exportSchema = false)
@TypeConverters(DownloadStatusConverter.class)
public abstract class AppDatabase extends BaseAppDatabase {

    private static volatile AppDatabase instance;

    @Override
    public abstract RoomMusicDao musicDao();

    public static AppDatabase getInstance() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(AppApplication.Companion.getAppContext(), AppDatabase.class, "music_player.db").build();
                }
            }
        }
        return instance;
    }
}
