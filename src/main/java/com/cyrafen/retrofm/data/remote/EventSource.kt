/*
 * Opens a server-sent event stream at the URL taken from a Config and republishes each message,
 * parsed from JSON into an Event, through a LiveData. setConfig starts a stream, the shared
 * listener's onEvent parses the data and posts to _event, and observers read the result through
 * event. The open, close and failure callbacks only log and then defer to the base listener.
 */
package com.cyrafen.retrofm.data.remote

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.cyrafen.retrofm.data.dto.EventsDto
import com.cyrafen.retrofm.data.dto.toEvent
import com.cyrafen.retrofm.domen.model.Config
import com.cyrafen.retrofm.domen.model.Event
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

internal class EventSource {
    // No read timeout: the event stream is kept open
    private val client: OkHttpClient = OkHttpClient.Builder()
        .readTimeout(0, TimeUnit.SECONDS)
        .build()

    /**
     * One listener object serves every stream that setConfig creates, so all of them post into the
     * same _event.
     */
    private val eventSourceListener = object : EventSourceListener() {

        override fun onOpen(eventSource: okhttp3.sse.EventSource, response: Response) {
            Log.d(TAG, "onOpen")
            super.onOpen(eventSource, response)
        }

        override fun onClosed(eventSource: okhttp3.sse.EventSource) {
            Log.d(TAG, "onClosed")
            super.onClosed(eventSource)
        }

        override fun onEvent(
            eventSource: okhttp3.sse.EventSource,
            id: String?,
            type: String?,
            data: String
        ) {
            Log.d(TAG, "onEvent: $data")
            // A message that Gson cannot parse gives null after its stack trace is printed, so the
            // exception never leaves the callback.
            val eventDto = runCatching {
                return@runCatching Gson().fromJson(data, EventsDto::class.java)
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()
            // postValue works from OkHttp's callback thread, which is not the main thread; a null
            // DTO posts a null Event, so observers must handle null.
            _event.postValue(eventDto?.toEvent())
            super.onEvent(eventSource, id, type, data)
        }

        override fun onFailure(eventSource: okhttp3.sse.EventSource, t: Throwable?, response: Response?) {
            Log.d(TAG, "onFailure: ${response?.body}")
            super.onFailure(eventSource, t, response)
        }
    }

    private val _event = MutableLiveData<Event?>()
    val event: LiveData<Event?> = _event

    /**
     * A null config, or one without a valid event URL, is ignored. Each other call opens another
     * stream that shares this listener.
     */
    fun setConfig(config: Config?) {
        if (config == null) return
        val request = Request.Builder()
            .url(config.eventUrl.toHttpUrlOrNull() ?: return)
            .build()

        // The connection starts asynchronously as soon as the factory creates it, and events then
        // arrive on eventSourceListener.
        EventSources.createFactory(client).newEventSource(request, eventSourceListener)
    }

    companion object {
        private const val TAG = "EventSource"
    }
}
