package com.cyrafen.retrofm.player

import android.app.Application
import com.cyrafen.retrofm.domen.repository.MainRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Common ground of the radio and podcast wrappers: the repository and a scope that lives as long
 * as the process. Values are posted to LiveData, so the work may run off the main thread.
 */
abstract class BaseWrapper(protected val application: Application) : CoroutineScope, KoinComponent {

    protected val mainRepository: MainRepository by inject()

    /**
     * Failures are printed and do not cancel the other jobs of the scope.
     */
    protected val coroutineExceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO + coroutineExceptionHandler
}
