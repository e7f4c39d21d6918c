/*
 * Shows a podcast player screen by wiring its buttons, seek area and list taps to
 * PodcastViewModel, then redrawing the views from the view model's LiveData streams. initView sets
 * listeners and adapters, and observeViewModel updates the current episode, progress, play icon,
 * podcast picker and episode list whenever they emit. The podcast picker is a ListPopupWindow
 * anchored to the podcast name. Picking an entry tells the view model and closes the popup. The
 * popup and both adapters are created lazily and belong to the fragment rather than to its view.
 */
package com.cyrafen.retrofm.presentation.screen.podcast

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.ListPopupWindow
import by.kirich1409.viewbindingdelegate.viewBinding
import com.cyrafen.retrofm.R
import com.cyrafen.retrofm.databinding.FragmentPodcastBinding
import com.cyrafen.retrofm.databinding.ItemEpisodeBinding
import com.cyrafen.retrofm.domen.model.EpisodeItem
import com.cyrafen.retrofm.presentation.base.BaseAdapter
import com.cyrafen.retrofm.presentation.base.BaseFragment
import com.cyrafen.retrofm.utils.DateFormats
import com.cyrafen.retrofm.utils.dpToPx
import com.cyrafen.retrofm.utils.toText
import org.koin.androidx.viewmodel.ext.android.viewModel

class PodcastFragment : BaseFragment<FragmentPodcastBinding, PodcastViewModel>(R.layout.fragment_podcast) {
    override val binding by viewBinding(FragmentPodcastBinding::bind)
    override val viewModel: PodcastViewModel by viewModel()
    /**
     * Created on first use, once the context and binding exist; the negative offset lifts the
     * popup 58 dp relative to its anchor.
     */
    internal val listPopupWindow by lazy {
        ListPopupWindow(requireContext(), null, by.vkatz.katzext.R.attr.listPopupWindowStyle).apply {
            anchorView = binding.podcastNameView
            verticalOffset = -requireContext().dpToPx(58)
        }
    }
    private val podcastsAdapter by lazy {
        // Selecting a podcast passes it to the view model, then closes the picker.
        PodcastItemsAdapter { podcast ->
            viewModel.selectPodcast(podcast)
            listPopupWindow.dismiss()
        }
    }
    private val episodesAdapter by lazy {
        BaseAdapter<EpisodeItem, ItemEpisodeBinding>(
            { inflater, parent -> ItemEpisodeBinding.inflate(inflater, parent, false) },
            ::EpisodeItemHolder,
            EpisodeItemComparator
        ) { episode, position ->
            viewModel.startEpisode(episode)
        }
    }

    override fun FragmentPodcastBinding.initView(view: View, savedInstanceState: Bundle?) {
        playImageView.setOnClickListener {
            viewModel.play()
        }
        timeBackImageView.setOnClickListener {
            viewModel.fastBack30()
        }
        timeForwardImageView.setOnClickListener {
            viewModel.fastForward30()
        }
        // The tap's x divided by the layout width gives a fraction, so x = 150 on a 600 px wide
        // layout seeks to 0.25; null events are ignored.
        progressLayout.setTouchEvent { event ->
            event?.let {
                viewModel.fastByPercentage((it.x / progressLayout.width).toDouble())
            }
        }
        // The popup outlives the view, so each new view becomes its anchor.
        listPopupWindow.anchorView = podcastNameView
        podcastNameView.setOnClickListener {
            listPopupWindow.show()
        }
        episodesView.adapter = episodesAdapter
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.currentEpisode.observe(viewLifecycleOwner) { episode ->
            binding.currentEpisodeDateView.text = episode?.publishDate.toText(DateFormats.SLASHED)
            // A null episode gives empty text, and only <p> and </p> are stripped, so "<p>Hi</p>"
            // becomes "Hi" while other markup stays.
            binding.currentEpisodeDescriptionView.text = (episode?.text ?: "")
                .replace("<p>", "")
                .replace("</p>", "")
            binding.currentEpisodeDescriptionViewFull.text = (episode?.text ?: "")
                .replace("<p>", "")
                .replace("</p>", "")
            // Tapping the short description swaps it for the full one and back
            binding.currentEpisodeDescriptionView.setOnClickListener {
                it.visibility = View.GONE
                binding.currentEpisodeDescriptionViewFull.visibility = View.VISIBLE
            }
            binding.currentEpisodeDescriptionViewFull.setOnClickListener {
                binding.currentEpisodeDescriptionView.visibility = View.VISIBLE
                it.visibility = View.GONE
            }
        }
        viewModel.progress.observe(viewLifecycleOwner) { progress ->
            progress?.let {
                binding.progressBar.progress = it
            }
        }
        viewModel.playbackState.observe(viewLifecycleOwner) { state ->
            binding.playImageView.setImageResource(
                if (state.isPlaying) {
                    R.drawable.ic_pause_small
                } else {
                    R.drawable.ic_play
                }
            )
        }
        viewModel.podcasts.observe(viewLifecycleOwner) { podcasts ->
            binding.podcastNameView.text = podcasts.find { it.isSelected }?.name ?: ""
            // The same adapter is refilled and set on the popup again on each emission.
            listPopupWindow.setAdapter(podcastsAdapter.apply { setItems(podcasts) })
        }
        viewModel.episodes.observe(viewLifecycleOwner) { episodes ->
            episodesAdapter.submitList(episodes)
        }
    }
}
