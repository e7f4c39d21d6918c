/*
 * Shows the splash layout until the view model reports that startup loading has finished, then
 * navigates to the pager screen.
 */
package com.cyrafen.retrofm.presentation.screen.splash

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.cyrafen.retrofm.R
import com.cyrafen.retrofm.databinding.FragmentSplashBinding
import com.cyrafen.retrofm.presentation.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment :
    BaseFragment<FragmentSplashBinding, SplashViewModel>(R.layout.fragment_splash) {

    override val binding by viewBinding { fragment: SplashFragment -> FragmentSplashBinding.bind(fragment.requireView()) }
    override val viewModel: SplashViewModel by viewModel()

    override fun observeViewModel() {
        super.observeViewModel()
        // Bound to viewLifecycleOwner so the observer is dropped with the view; the Unit payload
        // is ignored and only the event's arrival triggers navigation.
        viewModel.isConfigLoaded.observe(viewLifecycleOwner) {
            navigateSafe(SplashFragmentDirections.actionSplashToPager())
        }
    }

    override fun FragmentSplashBinding.initView(view: View, savedInstanceState: Bundle?) {

    }
}
