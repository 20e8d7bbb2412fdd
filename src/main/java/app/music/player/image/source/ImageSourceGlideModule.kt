/*
 * Lets Glide load an ImageSource: the registered factory turns each such request into a stream of
 * the song's embedded artwork, which Glide then decodes like any picture.
 */
package app.music.player.image.source

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import java.io.InputStream

/** Registers ImageSourceModelLoader with Glide; named in the manifest as a GlideModule. */
@Suppress("DEPRECATION")
class ImageSourceGlideModule : com.bumptech.glide.module.GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // prepend puts this loader ahead of any other registered for ImageSource.
        registry.prepend(ImageSource::class.java, InputStream::class.java, ImageSourceModelLoader.Factory())
    }
}
