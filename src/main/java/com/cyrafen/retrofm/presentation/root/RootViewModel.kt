/*
 * Passes the repository's event LiveData through to the root activity. It forwards the activity's
 * visible state to radioWrapper, which is inherited from BaseViewModel.
 */
package com.cyrafen.retrofm.presentation.root

import androidx.lifecycle.LiveData
import com.cyrafen.retrofm.domen.model.Event
import com.cyrafen.retrofm.domen.repository.MainRepository
import com.cyrafen.retrofm.presentation.base.BaseViewModel

class RootViewModel(mainRepository: MainRepository) : BaseViewModel() {

    val event: LiveData<Event?> = mainRepository.event

    fun setActivityVisibility(isVisible: Boolean) = radioWrapper.setActivityVisibility(isVisible)
}
