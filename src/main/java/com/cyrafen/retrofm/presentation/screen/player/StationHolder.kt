/*
 * Binds one Station into a list row: it loads the cover with the logo as fallback, shows the cover
 * in full colour only when the station is selected and in greyscale otherwise, and reports taps
 * together with the holder's current adapter position.
 */
package com.cyrafen.retrofm.presentation.screen.player

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import com.cyrafen.retrofm.R
import com.cyrafen.retrofm.databinding.ItemStationBinding
import com.cyrafen.retrofm.domen.model.Station
import com.cyrafen.retrofm.presentation.base.BaseViewHolder
import com.cyrafen.retrofm.utils.loadImage

class StationHolder(
    private val itemBinding: ItemStationBinding
) : BaseViewHolder<Station, ItemStationBinding>(itemBinding) {

    override fun bindView(
        data: Station,
        isNotLastItem: Boolean,
        onItemClick: ((Station, Int) -> Unit)?,
    ) {
        itemBinding.imageView.loadImage(data.cover, R.drawable.ic_logo, false)
        itemBinding.imageView.colorFilter = ColorMatrixColorFilter(
            ColorMatrix().apply {
                // A saturation of 1 keeps the original colours, while 0 removes all colour, so
                // unselected covers render grey.
                setSaturation(if (data.isSelected) 1f else 0f)
            }
        )
        itemBinding.root.setOnClickListener { onItemClick?.invoke(data, absoluteAdapterPosition) }
    }

}
