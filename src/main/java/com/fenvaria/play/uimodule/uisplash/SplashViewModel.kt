package com.fenvaria.play.uimodule.uisplash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.AppUtils
import app.ui.splash.actions.SplashRepository

/**
 * The splash screen's model: ready turns true once the repository's work is done.
 */
class SplashViewModel(private val repository: SplashRepository) : ViewModel() {

    /**
     * Has no value until the repository's work ends. It never holds false.
     */
    private val mutableReady = MutableLiveData<Boolean>()

    @JvmField
    val ready: LiveData<Boolean> = mutableReady

    /**
     * Runs once for each model, so rotating the splash does not prepare the repository again.
     */
    init {
        AppUtils.launch {
            repository.prepare()
            // postValue, not setValue, because this may run off the main thread.
            mutableReady.postValue(true)
        }
    }
}
