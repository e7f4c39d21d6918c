/*
 * Loads the url from its arguments into a script-enabled WebView and signals each finished load
 * through a one-shot event.
 */
package com.cyrafen.retrofm.presentation.screen.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import by.kirich1409.viewbindingdelegate.viewBinding
import com.cyrafen.retrofm.R
import com.cyrafen.retrofm.databinding.FragmentWebBinding
import com.cyrafen.retrofm.presentation.base.SingleLiveEvent

/**
 * A pager page that shows one web page.
 */
class WebFragment : Fragment(R.layout.fragment_web) {

    private val binding by viewBinding(FragmentWebBinding::bind)

    /**
     * Kept private so only the WebViewClient below can emit; each load reaches an observer once.
     */
    private val _onLoaded = SingleLiveEvent<Unit>()

    /**
     * Fires when the page has finished loading.
     */
    val onLoaded: LiveData<Unit> = _onLoaded

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // Runs on the main thread, as setValue needs, and again for each later
                    // navigation, so onLoaded can fire more than once.
                    _onLoaded.value = Unit
                }
            }
            loadUrl(requireArguments().getString(ARG_URL).orEmpty())
        }
    }

    companion object {
        private const val ARG_URL = "url"

        /**
         * Stores the url in the arguments, so a recreated fragment reloads the same page.
         */
        fun newInstance(url: String) = WebFragment().apply { arguments = bundleOf(ARG_URL to url) }
    }
}
