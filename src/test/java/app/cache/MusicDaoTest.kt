/*
 * Tests the music DAO of the shared AppDatabase under Robolectric: how insertNowPlaying builds the
 * now-playing queue, and how the cached stream URL row is replaced and judged expired. @Before
 * empties every table on the IO dispatcher, so each test starts from nothing.
 */
package app.cache

import app.cache.entity.CachedSongOnline
import app.di.AppUtils
import app.di.AppUtils.toMillis
import app.music.notification.model.Song
import com.fenvaria.play.basemodules.appdatabase.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MusicDaoTest {

    private val db = AppDatabase.getInstance()
    private val dao = db.musicDao()

    /**
     * Builds a song with id 0 and the media id folded into title and path, so "a" gives "title a"
     * and "/music/a.mp3".
     */
    private fun song(mediaId: String) = Song(0, mediaId, "title $mediaId", "artist", 1000, "/music/$mediaId.mp3", "", "", false, 0)

    @Before
    fun clear() = runBlocking { withContext(Dispatchers.IO) { db.clearAllTables() } }

    @Test
    fun queueAppendsCopiesAndPlaysQueuedEntry() = runBlocking {
        // Timestamps 1, 2 and 3 fix the order in which the queue comes back.
        val first = AppUtils.toNowPlaying(song("a")).apply { timestamp = 1 }
        db.insertNowPlaying(first, false)
        db.insertNowPlaying(AppUtils.toNowPlaying(song("b")).apply { timestamp = 2 }, false)
        val copy = AppUtils.toNowPlaying(song("a")).apply { timestamp = 3 }
        db.insertNowPlaying(copy, false)
        val playNow = AppUtils.toNowPlaying(song("b"), asOnline = false)
        // Inserted with true, the song "b" already queued is reused rather than appended, so the
        // queue stays a, b, a and playNow takes queue[1]'s id.
        db.insertNowPlaying(playNow, true)

        val queue = dao.getAllNowPlaying()
        assertEquals(listOf("a", "b", "a"), queue.map { it.mediaId })
        // The first "a" and its copy keep their own ids, so a repeated media id gives separate
        // queue rows.
        assertEquals(listOf(first.id, queue[1].id, copy.id), queue.map { it.id })
        assertEquals(queue[1].id, playNow.id)
    }

    @Test
    fun streamUrlCacheReplacesAndExpires() = runBlocking {
        val now = System.currentTimeMillis()
        dao.insertCachedSongOnline(CachedSongOnline("a", "http://old", now + 60L.toMillis()))
        assertFalse(dao.getCachedSongOnline("a")!!.isExpired())
        // Same media id "a": the second insert replaces the row, so only the new source and expiry
        // are read back.
        dao.insertCachedSongOnline(CachedSongOnline("a", "http://new", now + 10L.toMillis()))
        val cached = dao.getCachedSongOnline("a")!!
        assertEquals("http://new", cached.source)
        assertTrue(cached.isExpired())
        // Checked on an object that was never inserted, so isExpired() depends on the object's own
        // fields.
        assertTrue(CachedSongOnline("b", "http://far", now + 300L.toMillis()).isExpired())
    }
}
