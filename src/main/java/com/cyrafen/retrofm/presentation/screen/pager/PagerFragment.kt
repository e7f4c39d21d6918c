/*
 * Shows the app's screens as a horizontal pager whose pages come from the view model's list of
 * screens. initView builds the adapter and sets up the pager's peeking layout and its page-change
 * analytics. observeViewModel then maps each screen entry to a fragment, loads the adapter and
 * swaps the splash image for the pager. Page selection reads the same screens list again to pick
 * an analytics event by position.
 */
package com.cyrafen.retrofm.presentation.screen.pager

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.cyrafen.retrofm.R
import com.cyrafen.retrofm.databinding.FragmentPagerBinding
import com.cyrafen.retrofm.domen.model.ScreenName
import com.cyrafen.retrofm.presentation.base.BaseFragment
import com.cyrafen.retrofm.presentation.root.RootActivity
import com.cyrafen.retrofm.presentation.screen.news.NewsFragment
import com.cyrafen.retrofm.presentation.screen.player.PlayerFragment
import com.cyrafen.retrofm.presentation.screen.podcast.PodcastFragment
import com.cyrafen.retrofm.presentation.screen.web.WebFragment
import com.cyrafen.retrofm.utils.analytics.Analytics
import com.cyrafen.retrofm.utils.orZero
import org.koin.androidx.viewmodel.ext.android.viewModel

class PagerFragment : BaseFragment<FragmentPagerBinding, PagerViewModel>(R.layout.fragment_pager) {

    override val binding: FragmentPagerBinding by viewBinding(FragmentPagerBinding::bind)
    override val viewModel: PagerViewModel by viewModel()
    /**
     * Stays null until initMainPager runs; the screens observer calls it with a safe call, so the
     * pager gets no pages before then.
     */
    private var adapter: PagerAdapter? = null

    override fun FragmentPagerBinding.initView(view: View, savedInstanceState: Bundle?) {
        initMainPager()
    }

    private fun initMainPager() {
        // Tied to the child manager and view lifecycle, so each new view gets a fresh adapter.
        adapter = PagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)

        binding.mainPager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            offscreenPageLimit = 1
            val nextItemVisibleWidth = 0.06f
            // With a 1080 px screen this is 1080 × 0.06 × 2 = 129.6 px; the page at position 1 is
            // shifted left by 129.6 px so part of it shows. orZero makes it 0 when no metrics are
            // available, which turns the shift off.
            val itemWidthOffset = context?.resources?.displayMetrics?.widthPixels.orZero() * nextItemVisibleWidth * 2
            val pageTransformer = ViewPager2.PageTransformer { page, position ->
                page.translationX = -itemWidthOffset * position
            }
            setPageTransformer(pageTransformer)
            // Uses the single-side margin, 1080 × 0.06 = 64.8, truncated to 64 px.
            addItemDecoration(
                ScreenItemDecoration(
                    (context?.resources?.displayMetrics?.widthPixels.orZero() * nextItemVisibleWidth).toInt()
                )
            )
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    (requireActivity() as RootActivity).showEventButton(position != 0)
                    // A missing value or an out-of-range position gives null, which falls through
                    // to the no-op branch.
                    val name = viewModel.screens.value?.getOrNull(position)?.name
                    when (name) {
                        ScreenName.ANOUNCE, ScreenName.ADDVERT -> analytics.screen(Analytics.SCREEN_WEB_VIEW)
                        ScreenName.PLAYER -> analytics.screen(Analytics.SCREEN_PLAYER)
                        ScreenName.NEWS -> analytics.screen(Analytics.SCREEN_NEWS)
                        else -> {
                            // noop
                        }
                    }
                }
            })
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.screens.observe(viewLifecycleOwner) { screens ->
            val fragments = screens?.mapNotNull { screen ->
                when (screen.name) {
                    ScreenName.ANOUNCE -> {
                        WebFragment.newInstance(screen.url)
                    }
                    ScreenName.ADDVERT -> {
                        val fragment = WebFragment.newInstance(screen.url)
                        // For the advert page, the pager is revealed once its WebFragment reports
                        // loading, observed on this fragment's view lifecycle.
                        fragment.onLoaded.observe(viewLifecycleOwner) {
                            binding.splashImageView.visibility = View.GONE
                            binding.mainPager.visibility = View.VISIBLE
                        }
                        fragment
                    }
                    ScreenName.PODCASTS -> PodcastFragment()
                    ScreenName.PLAYER -> PlayerFragment()
                    ScreenName.NEWS -> NewsFragment()
                    else -> null
                }
            }
            // Null screens become an empty pager; names with no branch were already dropped by
            // mapNotNull.
            adapter?.setFragments(fragments.orEmpty())
            // Reassigning the adapter makes the pager rebuild from the replaced list.
            binding.mainPager.adapter = adapter
            // The pager is shown as soon as it is filled, even if the advert page has not loaded
            // yet.
            binding.splashImageView.visibility = View.GONE
            binding.mainPager.visibility = View.VISIBLE
        }
    }
}
