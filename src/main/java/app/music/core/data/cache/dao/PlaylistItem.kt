/*
 * Carries a playlist row between components through a Parcel. writeToParcel and CREATOR must keep
 * the same field order: id, name, cover, description, dateModify.
 */
package app.music.core.data.cache.dao

import android.os.Parcel
import android.os.Parcelable

/**
 * A playlist as the lists show it (the playlist table's columns); id -10 is the "add playlist"
 * entry.
 */
class PlaylistItem(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val cover: String,
    @JvmField val description: String,
    @JvmField val dateModify: Long
) : Parcelable {

    /**
     * Each write here must stay in step with the reads in createFromParcel; adding a field means
     * changing both in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(cover)
        dest.writeString(description)
        dest.writeLong(dateModify)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaylistItem> {
            // The !! makes reading fail on a null string, so a playlist is written with non-null
            // name, cover and description.
            override fun createFromParcel(source: Parcel) =
                PlaylistItem(source.readInt(), source.readString()!!, source.readString()!!, source.readString()!!, source.readLong())

            override fun newArray(size: Int) = arrayOfNulls<PlaylistItem>(size)
        }
    }
}
