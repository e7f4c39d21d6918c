/*
 * Exposes the repository news item whose guid matches as LiveData.
 */
package com.cyrafen.retrofm.presentation.dialog.news_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.cyrafen.retrofm.data.dto.NewsItem
import com.cyrafen.retrofm.domen.repository.MainRepository
import com.cyrafen.retrofm.presentation.base.BaseViewModel

class NewsDetailViewModel(guid: String, mainRepository: MainRepository) : BaseViewModel() {
    /**
     * It is recomputed on each list emission, and the first match wins when guids repeat.
     */
    val news: LiveData<NewsItem?> =
        mainRepository.news.map { newsList -> newsList.firstOrNull { it.guid == guid } }
}
