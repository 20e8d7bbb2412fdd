/*
 * A Room row for one theme built from the user's picture: the image path, blur radius, alpha and
 * whether the theme is dark.
 */
package app.cache.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A theme made from the user's own picture.
 */
@Entity(tableName = "theme_music")
public final class ThemeMusic {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;

    @ColumnInfo(name = "image_path")
    public String imagePath;

    @ColumnInfo(name = "blur_radius")
    public int blurRadius;

    @ColumnInfo(name = "alpha")
    public float alpha;

    @ColumnInfo(name = "is_dark")
    public boolean isDark;

    public ThemeMusic(long id, String imagePath, int blurRadius, float alpha, boolean isDark) {
        this.id = id;
        this.imagePath = imagePath;
        this.blurRadius = blurRadius;
        this.alpha = alpha;
        this.isDark = isDark;
    }
}
