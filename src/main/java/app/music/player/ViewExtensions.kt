package app.music.player

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.di.AppUtils
import app.utils.extensions.TextChangesCollector
import app.utils.extensions.TextChangesProducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

fun View.gone() = AppUtils.hide(this)

fun View.hideIf(hide: Boolean) = AppUtils.setVisible(this, !hide)

fun EditText.hideKeyboard() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With no window token, as before the field is attached, nothing is hidden.
    manager.hideSoftInputFromWindow(windowToken, 0)
}

/** A click that shows no ad first: the plain guarded click. */
fun View.setOnClickWithoutAds(action: () -> Unit) = AppUtils.setOnSafeClick(this) { action() }

/** The text now, then each change, until the collector stops. */
fun EditText.textChanges(): Flow<CharSequence?> =
    callbackFlow { TextChangesProducer(this, this@textChanges).run() }
        .onStart { TextChangesCollector(this, this@textChanges).run() }
