/*
 * Binds one EpisodeItem into a card with 8dp rounded corners whose colours follow selection. A
 * selected row gets a pink background with white text, and other rows get a white background with
 * black text. Taps report the item together with the holder's current adapter position.
 */
package com.cyrafen.retrofm.presentation.screen.podcast

import com.cyrafen.retrofm.R
import com.cyrafen.retrofm.databinding.ItemEpisodeBinding
import com.cyrafen.retrofm.domen.model.EpisodeItem
import com.cyrafen.retrofm.presentation.base.BaseViewHolder
import com.cyrafen.retrofm.utils.DateFormats
import com.cyrafen.retrofm.utils.getCompatColor
import com.cyrafen.retrofm.utils.dpToPx
import com.cyrafen.retrofm.utils.setCornerRadius
import com.cyrafen.retrofm.utils.toText

class EpisodeItemHolder(
    private val itemBinding: ItemEpisodeBinding
) : BaseViewHolder<EpisodeItem, ItemEpisodeBinding>(itemBinding) {

    override fun bindView(
        data: EpisodeItem,
        isNotLastItem: Boolean,
        onItemClick: ((EpisodeItem, Int) -> Unit)?,
    ) {
        itemBinding.root.setCornerRadius(itemBinding.root.context.dpToPx(8))
        itemBinding.root.setBackgroundColor(itemBinding.root.context.getCompatColor(if (data.isSelected) R.color.pink_ec008c else R.color.white))
        itemBinding.episodeNameView.text = data.name
        itemBinding.episodeNameView.setTextColor(itemBinding.root.context.getCompatColor(if (data.isSelected) R.color.white else R.color.black))
        // A null publishDate yields an empty string, which also clears a date left by a previously
        // bound episode.
        itemBinding.episodeDateView.text = data.publishDate?.toText(DateFormats.SIMPLE).orEmpty()
        itemBinding.root.setOnClickListener { onItemClick?.invoke(data, absoluteAdapterPosition) }
    }

}
