package com.cyrafen.retrofm.data.dto

import com.cyrafen.retrofm.domen.model.Event
import com.cyrafen.retrofm.utils.orFalse
import com.google.gson.annotations.SerializedName

/**
 * Payload of one server-sent event: the event pages and which of them is active.
 */
data class EventsDto(
    @SerializedName("events")
    val events: List<EventDto>? = null
)

data class EventDto(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("active")
    val active: Boolean? = null
)

fun EventsDto.toEvent() = Event(events.orEmpty().map { it.url.orEmpty() to it.active.orFalse() })
