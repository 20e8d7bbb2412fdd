package app.utils.extensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Shows a short message to the user. */
object ToastUtils {

    /** The object itself, as the fragments read it. */
    @JvmField
    val companion = this

    fun show(context: Context?, @StringRes message: Int, duration: ToastDuration) {
        // A null context shows nothing rather than throwing.
        context ?: return
        show(context, context.getString(message), duration)
    }

    fun show(context: Context?, message: String, duration: ToastDuration) {
        context ?: return
        // Both overloads end here, so a null context never reaches Toast.
        Toast.makeText(context, message, duration.length).show()
    }
}
