package com.fenvaria.play

import android.app.Application
import android.content.Context
import app.di.AppModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class AppApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // instance is set before startKoin, so definitions built during start can read appContext.
        instance = this
        // Every screen gets its view model from Koin. A process creates the application once; a
        // host that creates a new one in the same process (Robolectric, per test) gets a new Koin.
        stopKoin()
        startKoin {
            androidContext(this@AppApplication)
            modules(AppModule.module)
        }
    }

    companion object {
        /**
         * Reading it before onCreate throws UninitializedPropertyAccessException.
         */
        private lateinit var instance: AppApplication

        fun getInstance(): AppApplication = instance

        val appContext: Context
            get() = instance.applicationContext

        /**
         * This returns the same value as appContext.
         */
        fun applicationContext(): Context = instance.applicationContext
    }
}
