/*
 * Base ViewModel that is itself a CoroutineScope bound to viewModelScope, so coroutines it starts
 * are cancelled when the ViewModel is cleared. Application and Analytics come lazily from Koin,
 * and radioWrapper and podcastWrapper are read from the application during construction. Its
 * launch extension adds an exception handler that only prints stack traces.
 */
package com.cyrafen.retrofm.presentation.base

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrafen.retrofm.App
import com.cyrafen.retrofm.player.podcast.PodcastWrapper
import com.cyrafen.retrofm.player.radio.RadioWrapper
import com.cyrafen.retrofm.utils.analytics.Analytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseViewModel : ViewModel(), CoroutineScope, KoinComponent {
    protected val application by inject<Application>()
    protected val analytics by inject<Analytics>()

    /**
     * Installed in every coroutine started through the member launch; uncaught failures are
     * printed instead of reaching the thread's default handler.
     */
    private val coroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    /**
     * Within this class, this member shadows the standard launch. Each call gets a fresh
     * SupervisorJob under the scope's job by default, so clearing the ViewModel cancels it.
     */
    fun CoroutineScope.launch(
        job: Job = SupervisorJob(coroutineContext[Job]),
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job =
        launch(job + coroutineExceptionHandler, start, block)

    /**
     * Reading this during construction resolves application from Koin at once, so Koin must
     * already be started; an Application that is not App throws ClassCastException.
     */
    val radioWrapper: RadioWrapper = (application as App).radioWrapper
    protected val podcastWrapper: PodcastWrapper = (application as App).podcastWrapper
}
