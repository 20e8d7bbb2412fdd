package app.music.player.image.source

/**
 * An image to load from a song's own file (or stream url): the artwork embedded in it. Glide
 * loads it through ImageSourceModelLoader.
 */
class ImageSource(@JvmField val path: String?) {

    /**
     * Equal by path alone, so Glide's ObjectKey treats two sources with one path as one image.
     */
    override fun equals(other: Any?) = other is ImageSource && other.path == path

    override fun hashCode() = path.hashCode()

    override fun toString() = "ImageSource($path)"
}
