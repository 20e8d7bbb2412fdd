package com.fenvaria.play.basemodules.service.exoplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.core.common.modules.service.player.event.NextMediaEvent
import app.core.common.modules.service.player.event.PreviousMediaEvent
import org.greenrobot.eventbus.EventBus

/**
 * The service's next/previous actions sent as broadcasts, handed to the service's own next and
 * previous steps (the EventBus events it subscribes to).
 */
class MediaActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            ACTION_NEXT -> EventBus.getDefault().post(NextMediaEvent())
            ACTION_PREVIOUS -> EventBus.getDefault().post(PreviousMediaEvent())
        }
    }

    companion object {
        const val ACTION_NEXT = "com.fenvaria.play.action.NEXT"
        const val ACTION_PREVIOUS = "com.fenvaria.play.action.PREVIOUS"

        @JvmField
        val intentFilter = IntentFilter().apply {
            addAction(ACTION_NEXT)
            addAction(ACTION_PREVIOUS)
        }
    }
}
