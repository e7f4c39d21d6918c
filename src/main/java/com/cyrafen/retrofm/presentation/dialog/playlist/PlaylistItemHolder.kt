/*
 * Binds one playlist row (play or pause icon, cover image, artist and song) and forwards row taps
 * to the adapter's callback.
 */
package com.cyrafen.retrofm.presentation.dialog.playlist

import androidx.core.view.isInvisible
import com.cyrafen.retrofm.R
import com.cyrafen.retrofm.databinding.ItemPlaylistBinding
import com.cyrafen.retrofm.domen.model.PlaylistItem
import com.cyrafen.retrofm.presentation.base.BaseViewHolder
import com.cyrafen.retrofm.utils.loadImage

class PlaylistItemHolder(
    private val itemBinding: ItemPlaylistBinding,
    private val canPlay: Boolean
) : BaseViewHolder<PlaylistItem, ItemPlaylistBinding>(itemBinding) {

    override fun bindView(
        data: PlaylistItem,
        isNotLastItem: Boolean,
        onItemClick: ((data: PlaylistItem, position: Int) -> Unit)?
    ) {
        with(itemBinding) {
            // The icon appears only when the holder is playable and the item has a file.
            // isInvisible keeps the icon's space, so rows stay aligned.
            playImageView.isInvisible = !(canPlay && data.file.isNotEmpty())
            // Pause is shown for the item that is playing, and play otherwise.
            playImageView.setImageResource(if (data.isPlaying) R.drawable.ic_pause_small else R.drawable.ic_play_small)
            imageView.loadImage(data.image)
            artistView.text = data.artist
            songView.text = data.song

            // Taps on items without a file are ignored.
            root.setOnClickListener {
                if (data.file.isNotEmpty()) {
                    // The position is read at tap time, not bind time, so it reflects later list
                    // changes.
                    onItemClick?.invoke(data, absoluteAdapterPosition)
                }
            }
        }
    }
}
