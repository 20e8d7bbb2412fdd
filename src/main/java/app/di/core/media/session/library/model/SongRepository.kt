package app.di.core.media.session.library.model

import app.di.AppUtils
import app.di.AppUtils.toSongItem
import app.music.notification.model.Song
import app.music.player.data.settings.AlarmRepository
import com.fenvaria.play.basemodules.appdatabase.AppDatabase

/** The play queue as the screens see it: the now_playing rows as songs, in queue order. */
class SongRepository private constructor() {

    val queue: MutableList<Song> = mutableListOf()

    /** Reads the queue from the database again. */
    suspend fun refresh() {
        val songs = AppDatabase.getInstance().musicDao().getAllNowPlaying().map { it.toSongItem() }
        synchronized(queue) {
            queue.clear()
            queue.addAll(songs)
        }
    }

    /**
     * Stores songs as the queue, in this order: a song not yet queued gets its entry, and each
     * entry's time is set to its place. The saved current song takes its new time.
     */
    suspend fun updateQueue(songs: List<Song>) {
        val database = AppDatabase.getInstance()
        val ordered = synchronized(queue) { songs.toList() }
        for (song in ordered.filter { it.id == 0L }) {
            val entry = AppUtils.toNowPlaying(song)
            database.insertNowPlaying(entry, false)
            song.id = entry.id
        }
        val start = System.currentTimeMillis() - ordered.size
        ordered.forEachIndexed { index, song ->
            song.addedTime = start + index
            database.musicDao().updateNowPlayingTimestamp(song.addedTime, song.id)
        }
        val current = AlarmRepository.instance.getCurrentSong()
        ordered.firstOrNull { it.id == current?.id }?.let { AlarmRepository.instance.setCurrentSong(it) }
    }

    companion object {
        private val instance = SongRepository()

        @JvmStatic
        fun getInstance() = instance
    }
}
