/*
 * Ties a dialog's view binding to its view lifecycle: onCreateView stores it, onViewCreated runs
 * initView on it, and onDestroyView drops it.
 */
package com.cyrafen.retrofm.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.cyrafen.retrofm.utils.analytics.Analytics
import org.koin.android.ext.android.inject

/**
 * Dialog with a view binding: subclasses inflate it in initBinding and set it up in initView.
 */
abstract class BaseDialog<VB : ViewBinding> : DialogFragment() {

    /**
     * Resolved from Koin on first access, not at construction.
     */
    val analytics: Analytics by inject()

    private var _binding: VB? = null

    /**
     * Valid between onCreateView and onDestroyView.
     */
    protected val binding: VB get() = _binding!!

    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun VB.initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        initBinding(inflater, container).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs with the binding as its receiver, so subclasses reach views by bare name.
        binding.initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the old views can be freed; binding then throws until the next onCreateView.
        _binding = null
    }
}
