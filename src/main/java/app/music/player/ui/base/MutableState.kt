package app.music.player.ui.base

import androidx.lifecycle.MutableLiveData

/**
 * A view model's observable state.
 */
open class MutableState<T> : MutableLiveData<T>()
