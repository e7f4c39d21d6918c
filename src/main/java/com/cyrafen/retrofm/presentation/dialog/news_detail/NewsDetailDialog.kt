/*
 * Shows one news item, picked by guid, in a dialog with its category, title, header image and
 * article HTML. The guid goes through the fragment arguments into the Koin view model, and that
 * model's LiveData drives initView. Each non-null item logs an analytics action, loads the image
 * with Coil and renders the content in a WebView after prepended CSS.
 */
package com.cyrafen.retrofm.presentation.dialog.news_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.cyrafen.retrofm.databinding.DialogNewsDetailBinding
import com.cyrafen.retrofm.presentation.base.BaseDialog
import com.cyrafen.retrofm.utils.analytics.Analytics
import com.cyrafen.retrofm.utils.spToPx
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NewsDetailDialog() :
    BaseDialog<DialogNewsDetailBinding>() {

    /**
     * The guid is kept in the arguments, so a dialog the system recreates shows the same item.
     */
    constructor(guid: String) : this() {
        arguments = bundleOf(ARG_GUID to guid)
    }

    companion object {
        private const val ARG_GUID = "guid"

        /**
         * Does nothing when fm is null, and the class name serves as the fragment tag.
         */
        fun show(fm: FragmentManager?, guid: String) =
            fm?.let { NewsDetailDialog(guid).show(it, NewsDetailDialog::class.java.name) }
    }


    override fun DialogNewsDetailBinding.initView() {
        closeView.setOnClickListener { dismiss() }
        // Every non-null emission repeats the analytics call and reloads the image and the page,
        // not just the first one.
        viewModel.news.observe(viewLifecycleOwner) { item ->
            item ?: return@observe
            analytics.action(Analytics.ACTION_OPENING_NEWS, Analytics.ACTION_PARAM_NEWS to item.title)
            categoryNameView.setText(item.category)

            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(item.enclosure?.url)
                .target(imageView)
                .scale(Scale.FILL)
                .crossfade(true)
                .build()
            imageLoader.enqueue(request)

            titleView.text = item.title

            // Script and DOM storage let embedded content run, and the two viewport flags zoom the
            // page out to fit the view width.
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.useWideViewPort = true

            // Inline styles so the article content fits the dialog width
            val css = "<style>img{width:100%;height:auto;display:block;}" +
                    "*{width:100%;font-size:${
                        requireContext().spToPx(18f)
                    }px}" + "a{color:black}" +
                    "iframe{width:100%; height:auto; aspect-ratio:16/9;}</style>"

            // Non-breaking space entities become plain spaces so lines can wrap, and the style
            // block sits ahead of the content.
            val html = """$css${item.content.replace("&nbsp;", " ")}"""

            // With a base URL the data is not read as a URL, so "#" and "%" stay part of the article.
            webView
                .loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogNewsDetailBinding.inflate(inflater, container, false)

    /**
     * Read lazily on first use in initView; requireArguments throws if the dialog was created
     * without arguments.
     */
    val viewModel: NewsDetailViewModel by viewModel { parametersOf(requireArguments().getString(ARG_GUID).orEmpty()) }
}
