/*
 * Connects an EditText to a producer scope: run registers a TextChangeWatcher that sends each
 * change, then suspends until the channel closes and removes that watcher.
 */
package app.utils.extensions

import android.widget.EditText
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class TextChangesProducer(
    private val scope: ProducerScope<CharSequence?>,
    private val editText: EditText
) {
    suspend fun run() {
        val textWatcher = TextChangeWatcher(
            this.scope
        )
        this.editText.addTextChangedListener(textWatcher)
        this.scope.awaitClose { this.editText.removeTextChangedListener(textWatcher) }
    }
}
