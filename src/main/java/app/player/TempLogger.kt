package app.player

import android.util.Log

/** Debug lines of the file jobs, in Logcat. */
object TempLogger {
    @JvmStatic
    fun log(message: String) {
        // This logs at debug priority under the tag "TempLogger", the tag to filter Logcat by.
        Log.d("TempLogger", message)
    }
}
