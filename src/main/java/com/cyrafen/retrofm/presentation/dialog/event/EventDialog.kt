package com.cyrafen.retrofm.presentation.dialog.event

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebViewClient
import com.cyrafen.retrofm.databinding.FragmentWebBinding
import com.cyrafen.retrofm.presentation.base.BaseDialog

/**
 * Shows the page of the active event.
 */
class EventDialog(private val url: String) : BaseDialog<FragmentWebBinding>() {

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentWebBinding.inflate(inflater, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun FragmentWebBinding.initView() {
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(url)
    }
}
