/*
 * Loads the news once, when the view model is created, into LiveData that starts as an empty list.
 */
package com.cyrafen.retrofm.presentation.screen.news

import androidx.lifecycle.MutableLiveData
import com.cyrafen.retrofm.data.dto.NewsItem
import com.cyrafen.retrofm.domen.repository.MainRepository
import com.cyrafen.retrofm.presentation.base.BaseViewModel

class NewsViewModel(
    mainRepository: MainRepository
): BaseViewModel() {

    private val _news = MutableLiveData<List<NewsItem>>(emptyList())
    val news: MutableLiveData<List<NewsItem>> = _news

    init {
        launch {
            // With no feed URL in the config, an empty string is passed; a null result becomes an
            // empty list.
            _news.postValue(mainRepository.getNews(mainRepository.config.value?.newsRssUrl ?: "").data ?: emptyList())
        }
    }

}
