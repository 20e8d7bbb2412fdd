package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A song the user listened to; one row per media id, replaced on each new listen.
 */
@Entity(tableName = "history_song")
class HistorySong(
    @JvmField @PrimaryKey @ColumnInfo(name = "media_id") val mediaId: String,
    @JvmField @ColumnInfo(name = "title") val title: String,
    @JvmField @ColumnInfo(name = "subtitle") val subtitle: String,
    @JvmField @ColumnInfo(name = "artist") val artist: String,
    @JvmField @ColumnInfo(name = "source") val mediaUri: String,
    @JvmField @ColumnInfo(name = "thumbnail") val iconUri: String,
    @JvmField @ColumnInfo(name = "duration") val duration: Long,
    @JvmField @ColumnInfo(name = "expired_time") val expiredTime: Long,
    @JvmField @ColumnInfo(name = "timestamp") val insertedAt: Long,
    @JvmField @ColumnInfo(name = "isOnline") val isOnline: Boolean,
    @JvmField @ColumnInfo(name = "frequency") val frequency: Int
)
