/*
 * Starts RootActivity against the stub backend and checks the start flow. The splash destination
 * gives way to the pager, whose adapter builds the menu pages in a fixed order. The first web page
 * loads its announcement, and a server event shows a button that opens the event dialog. Two
 * further tests cover rebuilding the pager after recreation, and clearing the splash view model's
 * store before its work finishes. Time moves by idling the main looper in 200 ms steps inside
 * waitFor, and Koin is stopped after each test.
 */
package com.cyrafen.retrofm.presentation

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.cyrafen.retrofm.R
import com.cyrafen.retrofm.TestBackend
import com.cyrafen.retrofm.domen.repository.MainRepository
import com.cyrafen.retrofm.idle
import com.cyrafen.retrofm.presentation.dialog.event.EventDialog
import com.cyrafen.retrofm.presentation.root.RootActivity
import com.cyrafen.retrofm.presentation.screen.news.NewsFragment
import com.cyrafen.retrofm.presentation.screen.pager.PagerAdapter
import com.cyrafen.retrofm.presentation.screen.player.PlayerFragment
import com.cyrafen.retrofm.presentation.screen.podcast.PodcastFragment
import com.cyrafen.retrofm.presentation.screen.splash.SplashViewModel
import com.cyrafen.retrofm.presentation.screen.web.WebFragment
import com.cyrafen.retrofm.waitFor
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun splashOpensPagerWithMenuPagesAndEventButton() {
        val server = TestBackend.server
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The navigation graph must start at the splash.
        assertEquals(R.id.splashFragment, host.navController.graph.startDestinationId)

        // the splash waits for the config (and at least a second), then opens the pager
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); host.navController.currentDestination!!.id == R.id.pagerFragment }
        val pager = activity.findViewById<ViewPager2>(R.id.mainPager)!!
        waitFor { pager.adapter != null }
        assertEquals(View.VISIBLE, pager.visibility)
        val adapter = pager.adapter as PagerAdapter
        // createFragment builds new instances here only so their classes can be compared. The
        // first and last pages are both WebFragment.
        val pages = (0 until adapter.itemCount).map { adapter.createFragment(it)::class }
        assertEquals(
            listOf(WebFragment::class, PlayerFragment::class, PodcastFragment::class, NewsFragment::class, WebFragment::class),
            pages
        )
        idle()
        // The pager's fragments sit under the host's current navigation fragment; the first
        // WebFragment found there is checked.
        val web = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<WebFragment>().first()
        val webView = web.requireView().findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(webView).lastLoadedUrl.endsWith("/pages/anounce.html"))
        var loaded = false
        web.onLoaded.observeForever { loaded = true }
        // The shadow web view does not load pages, so the finish callback is fired by hand; it
        // must trigger onLoaded.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        assertTrue(loaded)

        // an active event shows the button off the first page; a tap opens its page
        val eventLayout = activity.findViewById<View>(R.id.eventLayout)!!
        // The event's {{base}} URL ends up as the server's base URL, as the dialog assertion at
        // the end checks.
        server.sendEvent("""{"events":[{"url":"{{base}}/pages/event.html","active":true}]}""")
        // Waits for the repository to hold an active event. The button must then stay hidden on
        // page 0 and appear on page 1.
        waitFor { GlobalContext.get().get<MainRepository>().event.value?.isActive() == true }
        assertEquals(View.GONE, eventLayout.visibility)
        pager.currentItem = 1
        idle()
        assertEquals(View.VISIBLE, eventLayout.visibility)

        // each page's screen is reported once
        pager.currentItem = 0
        idle()
        pager.currentItem = 1
        idle()
        // Screen views are read back from log lines under the metrics tag. Pages 0, 1, 0 and 1 are
        // visited in turn, yet each screen must be reported only once.
        val screens = ShadowLog.getLogsForTag("YandexMetrica").map { it.msg }.filter { it.contains("screen_view") }
        assertEquals(1, screens.count { it.contains("player_screen") })
        assertEquals(1, screens.count { it.contains("webview_screen") })
        eventLayout.performClick()
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<EventDialog>().single()
        val eventWebView = dialog.requireView().findViewById<WebView>(R.id.webView)
        // The dialog's web view must load the event URL with the server's base in place.
        assertEquals("${server.baseUrl}/pages/event.html", shadowOf(eventWebView).lastLoadedUrl)
    }

    @Test
    fun pagerShowsItsPagesAgainAfterTheActivityIsRecreated() {
        TestBackend.server
        val controller = Robolectric.buildActivity(RootActivity::class.java).setup()
        fun pager() = controller.get().findViewById<ViewPager2>(R.id.mainPager)
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); pager()?.adapter != null }
        // recreate destroys and rebuilds the activity, so pager() looks the view up on the new
        // instance.
        controller.recreate()
        waitFor { pager()?.adapter != null }
        pager()!!.currentItem = 1
        idle()
        val page = controller.get().findViewById<View>(R.id.stationTitleView)
        // A view from the player page must be attached, which shows the rebuilt adapter really
        // displays its fragments.
        assertTrue(page != null && page.isAttachedToWindow)
    }

    @Test
    fun splashWorkStopsWhenItsScreenIsCleared() {
        TestBackend.server
        val store = ViewModelStore()
        // A custom factory builds the view model with its dependency from Koin, placing it in a
        // store the test controls.
        val splash = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = SplashViewModel(GlobalContext.get().get()) as T
        })[SplashViewModel::class.java]
        // Clearing the store calls onCleared on the view model before its config work can finish.
        store.clear()
        val until = System.currentTimeMillis() + 2_000
        // Runs two seconds of looper time and wall time, longer than the splash's minimum wait, so
        // any work that survived would have set the flag.
        while (System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(20) }
        // A null value means the flag was never set.
        assertNull(splash.isConfigLoaded.value)
    }
}
