/*
 * Opens the news page of RootActivity against the stub backend. It checks each row's title,
 * formatted date and image URL, and the fallback for a date in another form. It also checks the
 * detail dialog a tap opens, its survival across activity recreation, and closing it. The default
 * time zone is set to Moscow so feed times format to the expected wall-clock values. tearDown
 * restores the zone captured when the test instance was built.
 */
package com.cyrafen.retrofm.presentation.news

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil.result
import com.cyrafen.retrofm.R
import com.cyrafen.retrofm.TestBackend
import com.cyrafen.retrofm.data.dto.NewsItem
import com.cyrafen.retrofm.databinding.DialogNewsDetailBinding
import com.cyrafen.retrofm.databinding.ItemNewsBinding
import com.cyrafen.retrofm.idle
import com.cyrafen.retrofm.presentation.dialog.news_detail.NewsDetailDialog
import com.cyrafen.retrofm.presentation.root.RootActivity
import com.cyrafen.retrofm.presentation.screen.news.NewsItemHolder
import com.cyrafen.retrofm.waitFor
import java.time.Duration
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NewsTest {

    /**
     * Captured when the instance is constructed, before the test changes the default.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        stopKoin()
        TimeZone.setDefault(zone)
    }

    @Test
    fun newsPageListsFeedAndTapOpensDetail() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"))
        val base = TestBackend.server.baseUrl
        val controller = Robolectric.buildActivity(RootActivity::class.java).setup()
        val activity = controller.get()
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); activity.findViewById<ViewPager2>(R.id.mainPager)?.adapter != null }
        // Index 3 is the news page in the pager's page order.
        activity.findViewById<ViewPager2>(R.id.mainPager)!!.currentItem = 3
        idle()

        // feed order, with the date in Russian and 24 h; two rows fit the page, so scroll to each
        val list = activity.findViewById<RecyclerView>(R.id.newsItemsView)!!
        // The stub feed returns four items.
        waitFor { list.adapter!!.itemCount == 4 }
        // Scrolls first so the row is laid out; a row that is off screen has no view holder, and
        // the !! would fail.
        val row = { i: Int -> list.scrollToPosition(i); idle(); ItemNewsBinding.bind(list.findViewHolderForAdapterPosition(i)!!.itemView) }
        listOf(
            "Boney M. выступят в Москве" to "05 марта 2024 10:15",
            "«Дискотека 80-х» объявила участников" to "04 марта 2024 18:30",
            "Алла Пугачёва: 50 лет на сцене" to "02 марта 2024 12:00",
            "ABBA возвращаются в чарты" to "29 февраля 2024 09:45"
        ).forEachIndexed { i, (title, date) ->
            val item = row(i)
            assertEquals(title, item.newsItemsTitle.text.toString())
            assertEquals(date, item.newsItemsDate.text.toString())
            // Images load asynchronously. Each row's request data must be news1 to news4 by
            // position.
            waitFor { item.newsImageView.result != null }
            assertEquals("$base/images/news${i + 1}.png", item.newsImageView.result!!.request.data)
        }
        // a date in another form is shown as it is
        val other = ItemNewsBinding.inflate(activity.layoutInflater, list, false)
        // Binds a holder directly, outside the adapter, with only pubDate set, so only date
        // handling is exercised.
        NewsItemHolder(other).bindView(NewsItem(pubDate = "2024-03-05"), true, null)
        assertEquals("2024-03-05", other.newsItemsDate.text.toString())

        // a tap on the second item opens that item's detail
        row(1).root.performClick()
        idle()
        // The tap must also log the news event.
        assertTrue(ShadowLog.getLogs().any { it.msg == "reportEvent radio_news" })
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<NewsDetailDialog>().single()
        val view = DialogNewsDetailBinding.bind(dialog.requireView())
        assertEquals("Фестивали", view.categoryNameView.text.toString())
        assertEquals("«Дискотека 80-х» объявила участников", view.titleView.text.toString())
        // Only the ending of the HTML body is checked, so anything placed before it is not
        // constrained.
        val html = shadowOf(view.webView).lastLoadDataWithBaseURL.data
        assertTrue(html, html.endsWith("<p>На фестивале выступят <b>Modern Talking</b>, <b>C. C. Catch</b> и <b>Сандра</b>.</p><p>Билеты уже в продаже.</p>"))
        waitFor { view.imageView.result != null }
        assertEquals("$base/images/news2.png", view.imageView.result!!.request.data)

        // the dialog the system recreates shows the same item
        controller.recreate()
        // A lambda, because after recreate the dialog and its view are new objects and must be
        // looked up on each call.
        val restored = { DialogNewsDetailBinding.bind(controller.get().supportFragmentManager.fragments.filterIsInstance<NewsDetailDialog>().single().requireView()) }
        waitFor { restored().titleView.text.toString() == "«Дискотека 80-х» объявила участников" }

        // Closing removes the restored dialog from the fragment manager.
        restored().closeView.performClick()
        idle()
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is NewsDetailDialog })
    }
}
