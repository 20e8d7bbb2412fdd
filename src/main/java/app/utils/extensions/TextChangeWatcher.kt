/*
 * Forwards every text change into a producer channel with trySend, which does not suspend, so a
 * value that the channel cannot take right away is not delivered.
 */
package app.utils.extensions

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.channels.ProducerScope

class TextChangeWatcher(private val scope: ProducerScope<CharSequence?>) :
    TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        scope.trySend(s)
    }
}
