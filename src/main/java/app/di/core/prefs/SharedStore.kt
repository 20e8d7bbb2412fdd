package app.di.core.prefs

import android.content.Context
import com.fenvaria.play.AppApplication
import com.google.gson.Gson

/**
 * The app's key-value settings over SharedPreferences, each value stored as JSON.
 */
class SharedStore(context: Context) {

    private val prefs = context.getSharedPreferences("app.settings.preference", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun put(key: String, value: Any?) {
        // Storing null removes the key, so get then returns the default.
        if (value == null) prefs.edit().remove(key).apply() else prefs.edit().putString(key, gson.toJson(value)).apply()
    }

    /**
     * The value stored under key as cls, or default when there is none.
     */
    fun <T> get(key: String, cls: Class<T>, default: T?): T? =
        prefs.getString(key, null)?.let { gson.fromJson(it, cls) } ?: default

    companion object {
        /**
         * Built on first use, so AppApplication.appContext must be set before anything reads
         * instance.
         */
        val instance: SharedStore by lazy { SharedStore(AppApplication.appContext) }
    }
}
