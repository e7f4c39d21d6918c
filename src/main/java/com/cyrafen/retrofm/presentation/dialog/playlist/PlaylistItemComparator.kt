package com.cyrafen.retrofm.presentation.dialog.playlist

import androidx.recyclerview.widget.DiffUtil
import com.cyrafen.retrofm.domen.model.PlaylistItem

/**
 * Items are the same PlaylistItem when their id matches; contents compare by equality.
 */
object PlaylistItemComparator : DiffUtil.ItemCallback<PlaylistItem>() {
    override fun areItemsTheSame(oldItem: PlaylistItem, newItem: PlaylistItem): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PlaylistItem, newItem: PlaylistItem): Boolean = oldItem == newItem
}
