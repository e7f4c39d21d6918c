package com.cyrafen.retrofm.presentation.screen.news

import coil.load
import com.cyrafen.retrofm.data.dto.NewsItem
import com.cyrafen.retrofm.databinding.ItemNewsBinding
import com.cyrafen.retrofm.presentation.base.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Locale

class NewsItemHolder(
    private val itemBinding: ItemNewsBinding
) : BaseViewHolder<NewsItem, ItemNewsBinding>(itemBinding) {

    override fun bindView(data: NewsItem, isNotLastItem: Boolean, onItemClick: ((NewsItem, Int) -> Unit)?) {

        itemBinding.newsImageView.load(data.enclosure?.url)

        itemBinding.newsItemsTitle.text = data.title

        // A date with English day and month names and a numeric zone offset is shown with Russian
        // month names and 24-hour time; any other date text is shown as it is.
        val sdfIn = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
        val sdfOut = SimpleDateFormat("dd MMMM yyyy HH:mm", Locale("ru", "RU"))
        itemBinding.newsItemsDate.text = runCatching { sdfOut.format(sdfIn.parse(data.pubDate)!!) }.getOrDefault(data.pubDate)

        itemBinding.root.setOnClickListener {
            onItemClick?.invoke(data, absoluteAdapterPosition)
        }

    }

}
