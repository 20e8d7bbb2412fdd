/*
 * Emits the EditText's current Editable once into the given flow collector on each call to run.
 */
package app.utils.extensions

import android.text.Editable
import android.widget.EditText
import kotlinx.coroutines.flow.FlowCollector

class TextChangesCollector(
    private val collector: FlowCollector<Editable?>,
    private val editText: EditText
) {
    suspend fun run() {
        collector.emit(this.editText.text)
    }
}
