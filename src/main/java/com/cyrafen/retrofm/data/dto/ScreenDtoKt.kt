/*
 * Maps a parsed screen entry into the domain Screen model.
 */
@file:JvmName("ScreenDtoKt")

package com.cyrafen.retrofm.data.dto

import com.cyrafen.retrofm.domen.model.Screen
import com.cyrafen.retrofm.domen.model.ScreenName
import com.cyrafen.retrofm.utils.orZero

fun ScreenDto.toScreen(): Screen {
    // The url falls back to an empty string through orEmpty, so the model receives no null there.
    return Screen(
        id = id.orZero(),
        name = ScreenName.getByValue(name),
        position = position.orZero(),
        url = url.orEmpty()
    )
}
