package app.di.core.media.session.library.model

import app.di.AppUtils
import app.di.AppUtils.toSongItem
import app.music.notification.model.Song
import app.music.player.data.settings.SettingsRepository
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import kotlinx.coroutines.runBlocking

/** The play queue as the screens see it: the now_playing rows as songs, in queue order. */
class SongRepository private constructor() {

    /** A song put in at an index is a new entry: until updateQueue stores it, the list is not read again. */
    private val entries = object : ArrayList<Song>() {
        val added = mutableListOf<Song>()
        // Only add(index, element) is recorded; add(element) and addAll are not, so refresh's
        // addAll never marks entries as new.
        override fun add(index: Int, element: Song) = super.add(index, element).also { added += element }
    }

    /** The now_playing table as it is, whichever path wrote it last. */
    val queue: MutableList<Song>
        get() = entries.also { if (it.added.isEmpty()) runBlocking { refresh() } }

    /** Reads the queue from the database again. */
    suspend fun refresh() {
        // The query runs outside the lock; only the swap of the list contents is locked.
        val songs = AppDatabase.getInstance().musicDao().getAllNowPlaying().map { it.toSongItem() }
        synchronized(entries) {
            entries.clear()
            entries.addAll(songs)
        }
    }

    /**
     * Stores songs as the queue, in this order: a song not yet queued, or put in the queue again (a
     * copy of a queued one), gets its own entry, and each entry's time is set to its place. The
     * saved current song takes its new time.
     */
    suspend fun updateQueue(songs: List<Song>) {
        val database = AppDatabase.getInstance()
        // Clearing added here means the next read of queue reloads from the database.
        val (ordered, added) = synchronized(entries) { songs.toList() to entries.added.toList().also { entries.added.clear() } }
        // Identity, not equals: a copy equal to a queued song still gets its own row if it was put
        // in by index. Id 0 is treated as having no row yet.
        for (song in ordered.filter { song -> song.id == 0L || added.any { it === song } }) {
            val entry = AppUtils.toNowPlaying(song)
            database.insertNowPlaying(entry, false)
            song.id = entry.id
        }
        // Times are 1 ms apart, ending just before now. Example: 3 songs at time 1000 get 997, 998
        // and 999.
        val start = System.currentTimeMillis() - ordered.size
        ordered.forEachIndexed { index, song ->
            song.addedTime = start + index
            database.musicDao().updateNowPlayingTimestamp(song.addedTime, song.id)
        }
        val current = SettingsRepository.instance.getCurrentSong()
        // If the saved current song is null or no longer in the queue, the setting is left as it
        // is.
        ordered.firstOrNull { it.id == current?.id }?.let { SettingsRepository.instance.setCurrentSong(it) }
    }

    companion object {
        private val instance = SongRepository()

        @JvmStatic
        fun getInstance() = instance
    }
}
