/*
 * Binds one region station row, showing its title and frequency, and passes taps to the click
 * callback with the holder's adapter position.
 */
package com.cyrafen.retrofm.presentation.dialog.select_region

import com.cyrafen.retrofm.databinding.ItemRegionStationBinding
import com.cyrafen.retrofm.domen.model.Station
import com.cyrafen.retrofm.presentation.base.BaseViewHolder

internal class RegionStationHolder(private val itemBinding: ItemRegionStationBinding) :
    BaseViewHolder<Station, ItemRegionStationBinding>(itemBinding) {

    override fun bindView(
        data: Station,
        isNotLastItem: Boolean,
        onItemClick: ((Station, position: Int) -> Unit)?
    ) {
        with(itemBinding) {
            cityView.text = data.title
            frequencyView.text = data.frequency

            // The position is read when the row is clicked, not when it is bound, so it reflects
            // any later shifts in the list.
            root.setOnClickListener {
                onItemClick?.invoke(data, absoluteAdapterPosition)
            }
        }
    }
}
