/*
 * Runs a suspend block in the given scope and counts it in the shared AppUtils.ioTaskCount while
 * it runs, never letting the count drop below zero afterwards.
 */
package app.utils.extensions

import app.di.AppUtils
import kotlinx.coroutines.CoroutineScope

class LaunchIoBlock(
    private val scope: CoroutineScope,
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend fun run() {
        AppUtils.ioTaskCount++
        block(scope)
        if (--AppUtils.ioTaskCount < 0) {
            AppUtils.ioTaskCount = 0
        }
    }
}
