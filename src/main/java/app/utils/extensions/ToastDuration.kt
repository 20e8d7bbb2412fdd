package app.utils.extensions

import android.widget.Toast

/** How long a message stays on screen. */
enum class ToastDuration(@JvmField val length: Int) {
    /**
     * length goes straight to Toast.makeText, which expects these constants.
     */
    SHORT(Toast.LENGTH_SHORT),
    LONG(Toast.LENGTH_LONG)
}
