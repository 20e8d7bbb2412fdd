package com.fenvaria.play.basemodules.service.exoplayer.media

import kotlinx.coroutines.CoroutineScope

/**
 * MusicService.runOnUI 所用的协程体：只调用传入的 [f]
 */
fun runOnUi(f: () -> Unit): suspend CoroutineScope.() -> Unit = {
    f()
}
