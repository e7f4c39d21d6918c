/*
 * Exposes the screen list from the repository as LiveData, loaded once when first observed and
 * sorted by each screen's position.
 */
package com.cyrafen.retrofm.presentation.screen.pager

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.cyrafen.retrofm.domen.model.Screen
import com.cyrafen.retrofm.domen.repository.MainRepository
import com.cyrafen.retrofm.presentation.base.BaseViewModel

class PagerViewModel(
    mainRepository: MainRepository
) : BaseViewModel() {

    val screens: LiveData<List<Screen>> = liveData {
        // A missing data payload emits an empty list rather than null, so observers always receive
        // a list.
        emit(mainRepository.getScreens().data?.sortedBy { it.position } ?: emptyList())
    }
}
