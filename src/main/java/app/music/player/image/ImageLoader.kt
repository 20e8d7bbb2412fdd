package app.music.player.image

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.music.player.image.source.ImageSource
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/**
 * Loads pictures into image views: from a url, or from the artwork in a song's file
 * (ImageSource), at the given size, with a placeholder and an error picture. Every caller passes
 * false and null for the options after the placeholder, and they change nothing.
 */
object ImageLoader {

    fun loadUrl(
        context: Context?, fragment: Any?, view: ImageView, url: String?, width: Int, height: Int,
        @DrawableRes placeholder: Int, option1: Boolean, option2: Boolean, option3: Boolean,
        option4: Any?, option5: Any?, option6: Boolean, @DrawableRes error: Int?
    ) {
        // With a null context, the view's own context starts the request; every SongAdapter call
        // passes null.
        into(Glide.with(context ?: view.context).load(url), view, width, height, placeholder, error)
    }

    fun loadSource(
        context: Context?, fragment: Any?, view: ImageView, source: ImageSource, width: Int, height: Int,
        @DrawableRes placeholder: Int, option1: Boolean, option2: Boolean, @DrawableRes error: Int?
    ) {
        into(Glide.with(context ?: view.context).load(source), view, width, height, placeholder, error)
    }

    // The Java callers' forms: the loader first and Kotlin's default mask last. The mask flags the
    // options, which change nothing here.
    @JvmStatic
    fun loadUrl(
        loader: ImageLoader, context: Context?, fragment: Any?, view: ImageView, url: String?, width: Int, height: Int,
        @DrawableRes placeholder: Int, option1: Boolean, option2: Boolean, option3: Boolean,
        option4: Any?, option5: Any?, option6: Boolean, @DrawableRes error: Int?, mask: Int
    ) = loader.loadUrl(context, fragment, view, url, width, height, placeholder, option1, option2, option3, option4, option5, option6, error)

    @JvmStatic
    fun loadSource(
        loader: ImageLoader, context: Context?, fragment: Any?, view: ImageView, source: ImageSource, width: Int, height: Int,
        @DrawableRes placeholder: Int, option1: Boolean, option2: Boolean, @DrawableRes error: Int?, mask: Int
    ) = loader.loadSource(context, fragment, view, source, width, height, placeholder, option1, option2, error)

    /** The picture at url, loaded on the calling thread (not the main one); null when it cannot be had. */
    fun getBitmapBlockCaller(context: Context, url: String?): Bitmap? = try {
        // get() waits until Glide finishes, at full size since no override is set; any failure,
        // including an interrupt, gives null.
        Glide.with(context).asBitmap().load(url).submit().get()
    } catch (e: Exception) {
        null
    }

    private fun <T> into(request: RequestBuilder<T>, view: ImageView, width: Int, height: Int, placeholder: Int, error: Int?) {
        // override makes Glide decode at width by height rather than the view's measured size;
        // SongAdapter asks for 50dp squares.
        var builder = request.placeholder(placeholder).override(width, height)
        // An error drawable is added only when one is given; null leaves the request without one.
        if (error != null) builder = builder.error(error)
        builder.into(view)
    }
}
