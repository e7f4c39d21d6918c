/*
 * Shows a station's playlist in a dialog: the header comes from the station passed in, and the
 * list content comes from the view model's playlist LiveData. Each emission is split by the next
 * flag into an upcoming list and a main list. Both lists use the same row layout and comparator.
 * Only the main list's holders are built as playable, and its row clicks go to viewModel.play.
 */
package com.cyrafen.retrofm.presentation.dialog.playlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.cyrafen.retrofm.databinding.DialogPlaylistBinding
import com.cyrafen.retrofm.databinding.ItemPlaylistBinding
import com.cyrafen.retrofm.domen.model.Station
import com.cyrafen.retrofm.presentation.base.BaseAdapter
import com.cyrafen.retrofm.presentation.base.BaseDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A dialog the system recreates has no station, so its labels are blank.
 */
class PlaylistDialog(private val selectedRegionStation: Station? = null) : BaseDialog<DialogPlaylistBinding>() {

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogPlaylistBinding = DialogPlaylistBinding.inflate(inflater, container, false)

    private val viewModel: PlaylistViewModel by viewModel()

    override fun DialogPlaylistBinding.initView() {
        frequencyLayout.frequencyView.text = selectedRegionStation?.frequency ?: ""
        frequencyLayout.cityView.text = selectedRegionStation?.title ?: ""
        closeButton.setOnClickListener {
            dismiss()
        }

        // Every emission assigns brand-new adapters to both lists rather than resubmitting to the
        // existing ones.
        viewModel.playlist.observe(viewLifecycleOwner) { items ->
            val nextItems = items.filter { it.next }
            // The label and its list are hidden together when no item is flagged next. For
            // example, items [A(next), B, C] put A in the upcoming list and B and C in the main
            // list.
            nextSongLabelView.isVisible = nextItems.isNotEmpty()
            nextSongListView.isVisible = nextItems.isNotEmpty()
            // No onItemClick is passed here, and the holders get canPlay false, so upcoming rows
            // show no play icon.
            nextSongListView.adapter = BaseAdapter(
                bindingFactory = { inflater, parent ->
                    ItemPlaylistBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                },
                holderFactory = {
                    PlaylistItemHolder(
                        it,
                        false
                    )
                },
                diff = PlaylistItemComparator
            ).also {
                it.submitList(nextItems)
            }

            // This is the only adapter given a click callback, so only these rows can start
            // playback.
            playListView.adapter = BaseAdapter(
                bindingFactory = { inflater, parent ->
                    ItemPlaylistBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                },
                holderFactory = {
                    PlaylistItemHolder(
                        it,
                        true
                    )
                },
                diff = PlaylistItemComparator,
                onItemClick = { data, position ->
                    viewModel.play(data)
                }
            ).also {
                it.submitList(items.filter { !it.next })
            }
        }
    }

    companion object {
        /**
         * Returns null and shows nothing when fm is null. The class name serves as the fragment
         * tag.
         */
        fun show(fm: FragmentManager?, selectedRegionStation: Station?) =
            fm?.let { PlaylistDialog(selectedRegionStation).show(fm, PlaylistDialog::class.java.name) }
    }
}
