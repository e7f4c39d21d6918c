package com.cyrafen.retrofm.presentation.screen.news

import androidx.recyclerview.widget.DiffUtil
import com.cyrafen.retrofm.data.dto.NewsItem

/**
 * Items are the same NewsItem when their guid matches; contents compare by equality.
 */
object NewsItemComparator : DiffUtil.ItemCallback<NewsItem>() {
    override fun areItemsTheSame(oldItem: NewsItem, newItem: NewsItem): Boolean = oldItem.guid == newItem.guid

    override fun areContentsTheSame(oldItem: NewsItem, newItem: NewsItem): Boolean = oldItem == newItem
}
