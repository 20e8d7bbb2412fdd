package com.fenvaria.play.basemodules.service.exoplayer.media

import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body that only calls the given [block].
 */
fun runOnUi(block: () -> Unit): suspend CoroutineScope.() -> Unit = {
    block()
}
