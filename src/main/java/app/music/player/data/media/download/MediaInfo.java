/*
 * Packs a song's id, title, artist, source and thumbnail into a Parcel so it can go to the
 * download service. All five fields are final and written in a fixed order: mediaId, title,
 * artist, source, thumbnail.
 */
package app.music.player.data.media.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A song handed to the download service.
 */
public final class MediaInfo implements Parcelable {

    public final String mediaId;
    public final String title;
    public final String artist;
    public final String source;
    public final String thumbnail;

    public MediaInfo(String mediaId, String title, String artist, String source, String thumbnail) {
        this.mediaId = mediaId;
        this.title = title;
        this.artist = artist;
        this.source = source;
        this.thumbnail = thumbnail;
    }

    /**
     * Reads the five strings in the order writeToParcel writes them. Java evaluates the arguments
     * left to right, which keeps that order.
     */
    protected MediaInfo(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    /**
     * Keep this order in step with the Parcel constructor; reordering either side would swap
     * fields, for example title and artist.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaId);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(source);
        dest.writeString(thumbnail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild MediaInfo objects and arrays from
     * a Parcel.
     */
    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };
}
