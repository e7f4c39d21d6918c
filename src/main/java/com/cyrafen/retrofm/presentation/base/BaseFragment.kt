/*
 * Base fragment that wires a subclass's binding and ViewModel into the view lifecycle and guards
 * navigation. onViewCreated runs initView on the binding and then observeViewModel, so observers
 * attach only after the views are set up. navigateSafe checks a NavDirections against the current
 * navigation state before issuing it.
 */
package com.cyrafen.retrofm.presentation.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import com.cyrafen.retrofm.utils.analytics.Analytics
import org.koin.android.ext.android.inject

abstract class BaseFragment<VB, VM : BaseViewModel>(layout: Int) :
    Fragment(layout) {
    protected abstract val viewModel: VM

    protected abstract val binding: VB

    abstract fun VB.initView(view: View, savedInstanceState: Bundle?)

    /**
     * Resolved lazily from Koin on first access.
     */
    val analytics: Analytics by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.initView(view, savedInstanceState)
        observeViewModel()
    }

    open fun observeViewModel() {
    }

    fun navigateSafe(direction: NavDirections) {
        navigateSafe(findNavController(), direction)
    }

    // Navigates only if the action exists on the current node and its destination is in the graph
    private fun navigateSafe(navController: NavController, direction: NavDirections) {
        navController.currentDestination?.let { currentNode ->
            val action = currentNode.getAction(direction.actionId) ?: return

            val destinationId = action.destinationId

            // If the current node is itself a graph, it is searched directly; otherwise its parent
            // graph is searched.
            val graph = run {
                if (currentNode is NavGraph) {
                    currentNode
                } else {
                    currentNode.parent
                }
            }
            // Navigation happens only for a nonzero destination found in that graph; each failed
            // check returns silently instead of throwing.
            if (destinationId != 0 && graph?.findNode(destinationId) != null) {
                navController.navigate(direction)
            }
        }
    }

}
