package com.fenvaria.play

import android.app.Application
import android.content.Context

class AppApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: AppApplication

        fun getInstance(): AppApplication = instance

        val appContext: Context
            get() = instance.applicationContext

        fun applicationContext(): Context = instance.applicationContext
    }
}
