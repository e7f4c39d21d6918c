/*
 * Turns the nullable Gson DTOs into non-null domain models, replacing missing strings with "" and
 * missing numbers or flags with 0 or false. The mappers nest: toPodcastItem maps each episode
 * through toEpisodeItem, both call toMainImage, and toMainImage builds DiskPath and Dir through
 * toSquare.
 */
@file:JvmName("EpisodeItemsDtoKt")

package com.cyrafen.retrofm.data.dto

import com.cyrafen.retrofm.domen.model.Dir
import com.cyrafen.retrofm.domen.model.DiskPath
import com.cyrafen.retrofm.domen.model.EpisodeItem
import com.cyrafen.retrofm.domen.model.MainImage
import com.cyrafen.retrofm.domen.model.PodcastItem
import com.cyrafen.retrofm.domen.model.Square
import com.cyrafen.retrofm.utils.DateFormats
import com.cyrafen.retrofm.utils.orFalse
import com.cyrafen.retrofm.utils.orZero
import com.cyrafen.retrofm.utils.toDate

/**
 * isPlaying and isSelected always start false and are never derived from myLikesCount. Null strings
 * become "", and null numbers and flags become 0 or false.
 */
fun EpisodeItemDto.toEpisodeItem() = EpisodeItem(
    id = id ?: "",
    podcastId = podcastId ?: "",
    name = name ?: "",
    slug = slug ?: "",
    likes = likes.orZero(),
    myLikesCount = myLikesCount.orZero(),
    visites = visites.orZero(),
    publishDate = publishDate.toDate(DateFormats.DEFAULT),
    draft = draft.orFalse(),
    digest = digest ?: "",
    text = text ?: "",
    audioLink = audioLink ?: "",
    mainImage = mainImage.toMainImage(),
    duration = duration ?: "",
    isPlaying = false,
    isSelected = false
)

/**
 * The receiver may itself be null; each this?. access then yields null, so a missing image still
 * gives a MainImage of empty strings.
 */
fun MainImageDto?.toMainImage() = MainImage(
    id = this?.id.orZero(),
    filename = this?.filename ?: "",
    diskPath = this?.diskPath.toDiskPath(),
    dir = this?.dir.toDir(),
    mimeType = this?.mimeType ?: "",
    name = this?.name ?: "",
    createdAt = this?.createdAt ?: "",
    updatedAt = this?.updatedAt ?: "",
)

/**
 * DiskPath and Dir each wrap only a square, so these mappers just forward a possibly null square
 * to toSquare.
 */
fun DiskPathDto?.toDiskPath() = DiskPath(
    square = this?.square.toSquare()
)

fun DirDto?.toDir() = Dir(
    square = this?.square.toSquare()
)

/**
 * A null SquareDto yields empty desktop and mobile strings.
 */
fun SquareDto?.toSquare() = Square(
    desktop = this?.desktop ?: "",
    mobile = this?.mobile ?: "",
)

/**
 * A null episode list becomes an empty list, so episodes on the result is never null.
 */
fun PodcastItemDto?.toPodcastItem() = PodcastItem(
    id = this?.id ?: "",
    name = this?.name ?: "",
    slug = this?.slug ?: "",
    url = this?.url ?: "",
    mainImage = this?.mainImage.toMainImage(),
    likes = this?.likes.orZero(),
    visites = this?.visites.orZero(),
    digest = this?.digest ?: "",
    text = this?.text ?: "",
    episodes = this?.episodes?.map { it.toEpisodeItem() } ?: listOf(),
    externalLink = this?.externalLink ?: "",
    vkLink = this?.vkLink ?: "",
)
