package app.music.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A song as the screens and the player pass it around. id is its play-queue entry (0 when it is
 * not queued); path is where it plays from: a file path, or an http url for an online song.
 */
public final class Song implements Parcelable {

    public long id;
    /**
     * A Song() starts with empty strings, not null ones.
     */
    public String mediaId = "";
    public String title = "";
    public String artist = "";
    public long duration;
    public String path = "";
    public String thumbnail = "";
    public String sourceId = "";
    public boolean isOnline;
    public long addedTime;
    /** Ticked in a multi-selection list; not kept in a parcel. */
    public boolean selected;

    public Song() {
    }

    public Song(long id, String mediaId, String title, String artist, long duration, String path,
                String thumbnail, String sourceId, boolean isOnline, long addedTime) {
        this.id = id;
        this.mediaId = mediaId;
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.path = path;
        this.thumbnail = thumbnail;
        this.sourceId = sourceId;
        this.isOnline = isOnline;
        this.addedTime = addedTime;
    }

    protected Song(Parcel in) {
        // Read in the order writeToParcel writes; isOnline travels as an int, 1 or 0.
        this(in.readLong(), in.readString(), in.readString(), in.readString(), in.readLong(), in.readString(),
                in.readString(), in.readString(), in.readInt() != 0, in.readLong());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match Song(Parcel); selected is not written, so a parcelled copy comes back
        // unselected.
        dest.writeLong(id);
        dest.writeString(mediaId);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeLong(duration);
        dest.writeString(path);
        dest.writeString(thumbnail);
        dest.writeString(sourceId);
        dest.writeInt(isOnline ? 1 : 0);
        dest.writeLong(addedTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };
}
