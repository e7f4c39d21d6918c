/*
 * Gson adapter that reads station JSON into a list of StationDto. Each element is handed back to
 * Gson, and any other shape gives an empty list.
 */
package com.cyrafen.retrofm.data.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Stations come either as a JSON array or as an object keyed by station name.
 */
class StationsDeserializer : JsonDeserializer<List<StationDto>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): List<StationDto> = when {
        json.isJsonArray -> json.asJsonArray.map {
            context.deserialize<StationDto>(it, StationDto::class.java)
        }
        // Each value is parsed as a station, and its key fills name only when the value has none:
        // key "rock" with no name field gives name "rock".
        json.isJsonObject -> json.asJsonObject.entrySet().map { (key, value) ->
            context.deserialize<StationDto>(value, StationDto::class.java).let {
                it.copy(name = it.name ?: key)
            }
        }
        else -> emptyList()
    }
}
