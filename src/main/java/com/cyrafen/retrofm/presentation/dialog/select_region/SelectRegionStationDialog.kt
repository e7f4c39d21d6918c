/*
 * Shows a dialog listing a region's stations other than the selected one, with the selected
 * station's frequency and title in a header. The companion show builds the dialog and stores the
 * selection, the filtered list and the callback in fields before showing it. initView later reads
 * those fields to fill the header and the list. Choosing a row logs an analytics action, passes
 * the station to the callback and closes the dialog.
 */
package com.cyrafen.retrofm.presentation.dialog.select_region

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.cyrafen.retrofm.databinding.DialogSelectRegionBinding
import com.cyrafen.retrofm.databinding.ItemRegionStationBinding
import com.cyrafen.retrofm.domen.model.Station
import com.cyrafen.retrofm.presentation.base.BaseAdapter
import com.cyrafen.retrofm.presentation.base.BaseDialog
import com.cyrafen.retrofm.presentation.screen.player.StationComparator
import com.cyrafen.retrofm.utils.analytics.Analytics

class SelectRegionStationDialog : BaseDialog<DialogSelectRegionBinding>() {

    /**
     * Filled by show before the dialog is shown; when it is empty, the list view shows no rows.
     */
    private var stations: List<Station> = emptyList()

    private var onSelect: ((Station) -> Unit)? = null

    private var selectedStation: Station? = null

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogSelectRegionBinding {
        return DialogSelectRegionBinding.inflate(inflater, container, false)
    }

    override fun DialogSelectRegionBinding.initView() {
        closeButton.setOnClickListener {
            dismiss()
        }

        // With no selected station, the header shows empty text.
        frequencyLayout.frequencyView.text = selectedStation?.frequency.orEmpty()
        frequencyLayout.cityView.text = selectedStation?.title.orEmpty()

        regionsView.adapter = BaseAdapter(
            bindingFactory = { inflater, container ->
                ItemRegionStationBinding.inflate(
                    inflater,
                    container,
                    false
                )
            },
            holderFactory = { RegionStationHolder(it) },
            diff = StationComparator,
            onItemClick = { item, _ ->
                analytics.action(Analytics.ACTION_CITY_SELECTION, Analytics.ACTION_PARAM_CITY to item.name)

                onSelect?.invoke(item)
                dismiss()
            }
        ).apply {
            submitList(stations)
        }
    }

    companion object {

        /**
         * Does nothing and returns null when fm is null. Stations are filtered by title, so any
         * station that shares the selected station's title is left out of the list, not just the
         * selected station itself.
         */
        fun show(
            fm: FragmentManager?,
            selectedRegionStation: Station?,
            regionStations: List<Station>,
            onSelectRegionStation: ((Station) -> Unit)
        ) = fm?.let {
            SelectRegionStationDialog().apply {
                this.selectedStation = selectedRegionStation
                this.stations = regionStations.filter { item ->
                    item.title != selectedRegionStation?.title
                }
                this.onSelect = onSelectRegionStation
            }.let {
                it.show(fm, SelectRegionStationDialog::class.java.name)
            }
        }
    }
}
