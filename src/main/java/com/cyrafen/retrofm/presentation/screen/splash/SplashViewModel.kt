/*
 * Loads the app config once, when the view model is created, and passes it to the radio and
 * podcast wrappers. It then signals the splash screen once a minimum display time has passed. The
 * signal is posted whether or not the result was a Success.
 */
package com.cyrafen.retrofm.presentation.screen.splash

import androidx.lifecycle.LiveData
import com.cyrafen.retrofm.data.base.Resource
import com.cyrafen.retrofm.domen.repository.MainRepository
import com.cyrafen.retrofm.presentation.base.BaseViewModel
import com.cyrafen.retrofm.presentation.base.SingleLiveEvent
import kotlinx.coroutines.delay

class SplashViewModel(private val mainRepository: MainRepository) : BaseViewModel() {

    private val _isConfigLoaded = SingleLiveEvent<Unit>()
    val isConfigLoaded: LiveData<Unit> = _isConfigLoaded

    init {
        launch {
            val startTime = System.currentTimeMillis()
            val config = mainRepository.getConfig()
            // A non-Success result, null data or an empty station list leaves both wrappers unset,
            // but the event below is still posted.
            if (config is Resource.Success) {
                config.data?.let {
                    if (it.stations.isNotEmpty()) {
                        radioWrapper.setConfig(it)
                        podcastWrapper.setConfig(it)
                    }
                }
            }
            // keep the splash screen visible for at least one second
            val remainingTime = (1000 - (System.currentTimeMillis() - startTime))
            // A 300 ms load waits 700 ms more, and a 1200 ms load waits none.
            if (remainingTime > 0) delay(remainingTime)
            _isConfigLoaded.postValue(Unit)
        }

    }
}
