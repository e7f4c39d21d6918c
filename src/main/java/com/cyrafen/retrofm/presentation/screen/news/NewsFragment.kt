/*
 * Shows the news feed as a list and opens a detail dialog for a tapped item. The view model's news
 * LiveData feeds the adapter through submitList, which compares lists with NewsItemComparator.
 * Each click logs an analytics action, then opens the dialog keyed by the item's guid.
 */
package com.cyrafen.retrofm.presentation.screen.news

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.cyrafen.retrofm.R
import com.cyrafen.retrofm.data.dto.NewsItem
import com.cyrafen.retrofm.databinding.FragmentNewsBinding
import com.cyrafen.retrofm.databinding.ItemNewsBinding
import com.cyrafen.retrofm.presentation.base.BaseAdapter
import com.cyrafen.retrofm.presentation.base.BaseFragment
import com.cyrafen.retrofm.presentation.dialog.news_detail.NewsDetailDialog
import com.cyrafen.retrofm.utils.analytics.Analytics
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewsFragment : BaseFragment<FragmentNewsBinding, NewsViewModel>(R.layout.fragment_news) {

    override val viewModel: NewsViewModel by viewModel()
    override val binding: FragmentNewsBinding by viewBinding(FragmentNewsBinding::bind)

    /**
     * Built on first use and kept by the fragment, so the same adapter is reattached if the view
     * is recreated.
     */
    private val adapter by lazy {
        BaseAdapter<NewsItem, ItemNewsBinding>(
            bindingFactory = { inflater, parent ->
                ItemNewsBinding.inflate(inflater, parent, false)
            },
            holderFactory = { binding -> NewsItemHolder(binding) },
            diff = NewsItemComparator,
            onItemClick = { item, _ ->
                analytics.action(Analytics.ACTION_RADIO_NEWS)
                NewsDetailDialog.show(requireActivity().supportFragmentManager, item.guid)
            }
        )
    }

    override fun FragmentNewsBinding.initView(view: View, savedInstanceState: Bundle?) {
        newsItemsView.adapter = adapter
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Tied to the view lifecycle, so updates stop when the view is destroyed and resume for a
        // new view.
        viewModel.news.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

}
