/*
 * Shows a floating dialog that lists stations. Picking one records an analytics action, hands the
 * station to the caller's callback and closes the dialog. The companion show method creates the
 * dialog, fills its fields with the list and callback, and then shows it. initView later reads
 * those fields to build the adapter, so they must be set before the view is created.
 */
package com.cyrafen.retrofm.presentation.dialog.select_station

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.cyrafen.retrofm.R
import com.cyrafen.retrofm.databinding.DialogSelectStationBinding
import com.cyrafen.retrofm.databinding.ItemDialogStationBinding
import com.cyrafen.retrofm.domen.model.Station
import com.cyrafen.retrofm.presentation.base.BaseAdapter
import com.cyrafen.retrofm.presentation.base.BaseDialog
import com.cyrafen.retrofm.presentation.screen.player.StationComparator
import com.cyrafen.retrofm.utils.analytics.Analytics

class SelectStationDialog : BaseDialog<DialogSelectStationBinding>() {

    private var selectedStation: Station? = null
    private var stations = listOf<Station>()
    private var onSelect: ((Station) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyTheme_FloatingDialog)
    }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogSelectStationBinding {
        return DialogSelectStationBinding.inflate(inflater, container, false)
    }

    override fun DialogSelectStationBinding.initView() {
        closeButton.setOnClickListener { dismiss() }
        stationsView.adapter =
            BaseAdapter(
                bindingFactory = { inflater, parent -> ItemDialogStationBinding.inflate(inflater, parent, false) },
                holderFactory = { DialogStationHolder(it) },
                diff = StationComparator,
                onItemClick = { station, _ ->
                    analytics.action(Analytics.ACTION_CITY_SELECTION, Analytics.ACTION_PARAM_CITY to station.name)
                    onSelect?.invoke(station)
                    dismiss()
                }
            ).apply {
                // This is the only list submitted. StationComparator decides how rows are matched
                // when the adapter diffs it.
                submitList(stations)
            }
    }

    companion object {
        fun show(
            fm: FragmentManager?,
            selectedStation: Station?,
            stations: List<Station>,
            onSelect: (Station) -> Unit
        ): Unit? = fm?.let {
            SelectStationDialog().run {
                this.selectedStation = selectedStation
                this.stations = stations
                this.onSelect = onSelect
                // The dialog class's fully qualified name is used as the fragment tag.
                show(it, SelectStationDialog::class.java.name)
            }
        }
    }
}
