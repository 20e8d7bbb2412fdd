/*
 * Glide first asks handles. For an accepted path, buildLoadData keys the request by the
 * ImageSource itself, so equal paths share cache entries. The fetcher then opens the file or url
 * with MediaMetadataRetriever and hands back the picture's bytes as a stream.
 */
package app.music.player.image.source

import android.media.MediaMetadataRetriever
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import java.io.InputStream

/** Reads the artwork embedded in the file or stream an ImageSource names. */
class ImageSourceModelLoader : ModelLoader<ImageSource, InputStream> {

    override fun buildLoadData(model: ImageSource, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(ObjectKey(model), EmbeddedPictureFetcher(model))

    /**
     * A null, empty or blank path is refused here, so the path!! in loadData only ever sees a
     * non-blank path.
     */
    override fun handles(model: ImageSource) = !model.path.isNullOrBlank()

    class EmbeddedPictureFetcher(private val model: ImageSource) : DataFetcher<InputStream> {
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            val retriever = MediaMetadataRetriever()
            try {
                val path = model.path!!
                // A path starting with "http" goes through the url overload with no extra headers.
                // Any other path is read as a local file, so "/sdcard/a.mp3" uses the one-argument
                // form.
                if (path.startsWith("http")) retriever.setDataSource(path, HashMap()) else retriever.setDataSource(path)
                val picture = retriever.embeddedPicture
                // A file with no artwork fails the load, so the view shows the error picture
                // instead of an empty stream.
                if (picture == null) callback.onLoadFailed(FileNotFoundException("no artwork in $path"))
                else callback.onDataReady(ByteArrayInputStream(picture))
            } catch (e: Exception) {
                // Any failure to open or read the source is reported to Glide in place of a
                // result, so the callback is called exactly once.
                callback.onLoadFailed(e)
            } finally {
                // Releasing in finally frees the retriever on every path. Its own failure is
                // swallowed, because the callback has already been answered.
                try {
                    retriever.release()
                } catch (ignored: Exception) {
                }
            }
        }

        override fun cleanup() {}

        override fun cancel() {}

        override fun getDataClass() = InputStream::class.java

        override fun getDataSource() = DataSource.LOCAL
    }

    class Factory : ModelLoaderFactory<ImageSource, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory) = ImageSourceModelLoader()

        override fun teardown() {}
    }
}
