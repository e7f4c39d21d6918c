package com.cyrafen.retrofm.presentation.screen.podcast

import androidx.recyclerview.widget.DiffUtil
import com.cyrafen.retrofm.domen.model.EpisodeItem

/**
 * Items are the same EpisodeItem when their id matches; contents compare by equality.
 */
object EpisodeItemComparator : DiffUtil.ItemCallback<EpisodeItem>() {
    override fun areItemsTheSame(oldItem: EpisodeItem, newItem: EpisodeItem): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: EpisodeItem, newItem: EpisodeItem): Boolean = oldItem == newItem
}
