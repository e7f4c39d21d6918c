/*
 * Binds the player screen to PlayerViewModel. initView attaches click listeners that open the
 * region, station and playlist dialogs and pass the user's choice back to the view model.
 * observeViewModel renders the view model's LiveData: track metadata, play/pause state, region
 * frequency, the station list and ad visibility. A selection goes from a dialog or the station
 * list into setStation or setDefaultStation, and the resulting LiveData updates redraw the screen.
 * Playback analytics are sent from the playbackState observer, and onResume sets the ad layout's
 * visibility again from showAdUi.
 */
package com.cyrafen.retrofm.presentation.screen.player

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.cyrafen.retrofm.R
import com.cyrafen.retrofm.databinding.FragmentPlayerBinding
import com.cyrafen.retrofm.databinding.ItemStationBinding
import com.cyrafen.retrofm.domen.model.Station
import com.cyrafen.retrofm.presentation.base.BaseAdapter
import com.cyrafen.retrofm.presentation.base.BaseFragment
import com.cyrafen.retrofm.presentation.dialog.geochoose.GeoDialog
import com.cyrafen.retrofm.presentation.dialog.playlist.PlaylistDialog
import com.cyrafen.retrofm.presentation.dialog.select_region.SelectRegionStationDialog
import com.cyrafen.retrofm.presentation.dialog.select_station.SelectStationDialog
import com.cyrafen.retrofm.utils.analytics.Analytics
import com.cyrafen.retrofm.utils.loadImage
import com.cyrafen.retrofm.utils.orFalse
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayerFragment : BaseFragment<FragmentPlayerBinding, PlayerViewModel>(R.layout.fragment_player) {
    override val binding: FragmentPlayerBinding by viewBinding(FragmentPlayerBinding::bind)
    override val viewModel: PlayerViewModel by viewModel()

    override fun FragmentPlayerBinding.initView(view: View, savedInstanceState: Bundle?) {
        // The player and ad container views are given to the view model first in initView, before
        // any listener or adapter is attached.
        viewModel.setAdUiData(playerView,adsLayout)
        frequencyLayout.root.setOnClickListener {
            // This callback passes true as the second argument of setDefaultStation, while the
            // same dialog opened from the geo dialog calls it without that argument.
            SelectRegionStationDialog.show(
                requireActivity().supportFragmentManager,
                viewModel.selectedRegionStation.value,
                viewModel.regionStations
            ) { region -> viewModel.setDefaultStation(region, true) }
        }
        openStation.setOnClickListener {
            val currentStations = viewModel.stations.value
            // If stations has no value yet, currentStation is null and the dialog receives an
            // empty list.
            val currentStation = currentStations?.find { it.isSelected }
            SelectStationDialog.show(
                requireActivity().supportFragmentManager,
                currentStation,
                currentStations ?: emptyList(),
            ) { it -> viewModel.setStation(it) }
        }
        stationsView.adapter = stationsAdapter

        playlistTv.setOnClickListener {
            analytics.action(Analytics.ACTION_OPENING_PLAYLIST)
            PlaylistDialog.show(
                requireActivity().supportFragmentManager,
                viewModel.selectedRegionStation.value
            )
        }

        playImageView.setOnClickListener { viewModel.play() }
    }

    /**
     * The adapter is lazy, so it is built on first use when initView assigns it; a tapped item
     * goes straight to setStation, and the callback's second argument is ignored.
     */
    private val stationsAdapter by lazy {
        BaseAdapter(
            { inflater, parent -> ItemStationBinding.inflate(inflater, parent, false) },
            { StationHolder(it) },
            StationComparator,
            { current, _ -> viewModel.setStation(current) }
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.mediaState.observe(viewLifecycleOwner) {
            binding.apply {
                songImageView.loadImage(it.imageUrl)
                artistView.text = it.artist
                songView.text = it.song
            }
        }
        viewModel.showGeoDialog.observe(viewLifecycleOwner) { city ->
            val hasCity = viewModel.isCityInList(city)
            // Unknown cities fall back to the default city
            val cityName = if (hasCity) city else "\u041c\u043e\u0441\u043a\u0432\u0430"
            // If isCityInList rejects the city, the dialog shows the fallback name and receives
            // hasCity as false. Confirming selects a station by the name shown; the other action
            // opens the region picker.
            GeoDialog.showCustomAlertDialog(
                requireContext(),
                cityName,
                hasCity,
                { viewModel.selectStationByCityName(cityName) },
                {
                    SelectRegionStationDialog.show(
                        requireActivity().supportFragmentManager,
                        viewModel.selectedRegionStation.value,
                        viewModel.regionStations
                    ) { region -> viewModel.setDefaultStation(region) }
                }
            )
        }
        viewModel.playbackState.observe(viewLifecycleOwner) {
            binding.playImageView.setImageResource(if (it.isPlaying) R.drawable.ic_pause else R.drawable.ic_play_circle)
            if (it.isPlaying)
                // An event is sent only when playback is on and a station is set. Each such
                // emission sends it again. A default station always maps to the main-stream event.
                // Otherwise the name decides: for example, a non-default "rfm80" maps to
                // ACTION_RETRO_80S, and an unlisted name gives null, so nothing is sent.
                it.station?.let { station ->
                    val stringEvent = when {
                        station.isDefault -> Analytics.ACTION_MAIN_STREAM_START
                        else -> when (station.name) {
                            "rfm70" -> Analytics.ACTION_RETRO_70S
                            "rfm80" -> Analytics.ACTION_RETRO_80S
                            "rfm90" -> Analytics.ACTION_RETRO_90S
                            "rfmvecherinka" -> Analytics.ACTION_PARTY
                            "rfmsanremo" -> Analytics.ACTION_SAN_REMO
                            else -> null
                        }
                    }
                    stringEvent?.let { e -> analytics.action(e) }
                }
        }
        viewModel.selectedRegionStation.observe(viewLifecycleOwner) {
            // A null region clears both texts instead of leaving the previous region shown.
            binding.frequencyLayout.frequencyView.text = it?.frequency ?: ""
            binding.frequencyLayout.cityView.text = it?.title ?: ""
        }
        viewModel.stations.observe(viewLifecycleOwner) { stations ->
            binding.openStation.visibility =
                if (stations.size > 4) View.VISIBLE else View.GONE
            stationsAdapter.submitList(stations)
            // The title of the selected station is shown, or empty text if no station is selected.
            binding.stationTitleView.text = stations.find { it.isSelected }?.title ?: ""
        }
        viewModel.showAdUi.observe(viewLifecycleOwner) { showAd ->
            binding.adsLayout.visibility = if (showAd) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Visibility is applied again on resume from the current showAdUi value, so it does not
        // rely on the observer firing; the value goes through orFalse before VISIBLE or GONE is
        // chosen.
        binding.adsLayout.visibility =
            if (viewModel.showAdUi.value.orFalse()) View.VISIBLE else View.GONE
    }
}
