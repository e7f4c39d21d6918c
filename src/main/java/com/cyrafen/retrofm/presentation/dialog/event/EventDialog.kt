package com.cyrafen.retrofm.presentation.dialog.event

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.cyrafen.retrofm.databinding.FragmentWebBinding
import com.cyrafen.retrofm.presentation.base.BaseDialog

/**
 * Shows the page of the active event.
 */
class EventDialog() : BaseDialog<FragmentWebBinding>() {

    /**
     * The url is kept in the arguments, so a dialog the system recreates shows the same page.
     */
    constructor(url: String) : this() {
        arguments = bundleOf(ARG_URL to url)
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentWebBinding.inflate(inflater, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun FragmentWebBinding.initView() {
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(requireArguments().getString(ARG_URL).orEmpty())
    }

    companion object {
        private const val ARG_URL = "url"
    }
}
