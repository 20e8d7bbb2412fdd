package music.player.base.data.store

/**
 * A query of one table as the view models read it: getAll()/themes() hands it out and a fetch
 * runs it (playlistDao.getAll().fetchPlaylists(), source.themes().fetchAll() ...).
 */
class StoredQuery<T>(private val query: suspend () -> List<T>) {

    /**
     * Returns this: the query runs only when a fetch is called.
     */
    fun getAll(): StoredQuery<T> = this

    fun themes(): StoredQuery<T> = this

    /**
     * Each fetch runs the query anew. Results are not kept.
     */
    suspend fun fetchAll(): List<T> = query()

    suspend fun fetchPlaylists(): List<T> = query()

    suspend fun fetchSongs(): List<T> = query()
}
