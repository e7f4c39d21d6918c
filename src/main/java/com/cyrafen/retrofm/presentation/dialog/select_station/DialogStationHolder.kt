/*
 * Binds one Station into a row of the station picker. The row shows the cover with a fallback
 * drawable, the title, and a rhythm icon that appears only when the station is selected.
 */
package com.cyrafen.retrofm.presentation.dialog.select_station

import android.view.View
import com.cyrafen.retrofm.R
import com.cyrafen.retrofm.databinding.ItemDialogStationBinding
import com.cyrafen.retrofm.domen.model.Station
import com.cyrafen.retrofm.presentation.base.BaseViewHolder
import com.cyrafen.retrofm.utils.loadImage

class DialogStationHolder(
    private val itemBinding: ItemDialogStationBinding
) : BaseViewHolder<Station, ItemDialogStationBinding>(itemBinding) {
    override fun bindView(
        data: Station,
        isNotLastItem: Boolean,
        onItemClick: ((Station, Int) -> Unit)?
    ) {
        itemBinding.imageView.loadImage(data.cover, R.drawable.ic_logo, false)
        itemBinding.icRhythm.visibility = if (data.isSelected) View.VISIBLE else View.GONE
        itemBinding.stationView.text = data.title
        // The position is read when the click happens, not at bind time, so it matches the row's
        // current place in the adapter. With no callback, the click does nothing.
        itemBinding.root.setOnClickListener { onItemClick?.invoke(data, absoluteAdapterPosition) }
    }
}
