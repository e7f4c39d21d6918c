package com.cyrafen.retrofm.presentation.screen.player

import androidx.recyclerview.widget.DiffUtil
import com.cyrafen.retrofm.domen.model.Station

/**
 * Items are the same Station when their name matches; contents compare by equality.
 */
object StationComparator : DiffUtil.ItemCallback<Station>() {
    override fun areItemsTheSame(oldItem: Station, newItem: Station): Boolean = oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: Station, newItem: Station): Boolean = oldItem == newItem
}
