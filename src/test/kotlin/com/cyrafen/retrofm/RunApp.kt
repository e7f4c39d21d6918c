package com.cyrafen.retrofm

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.cyrafen.retrofm.presentation.root.RootActivity
import com.cyrafen.retrofm.presentation.screen.pager.PagerAdapter
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Not a test (left out of the test run): opens the app as a user would, the launcher activity in
 * Robolectric against the stub backend, and prints what each page shows.
 * Run it with: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun run() {
        println("Stub backend at ${TestBackend.server.baseUrl}")
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // the splash opens the pager once it has loaded the config
        waitFor { shadowOf(activity.mainLooper).idleFor(java.time.Duration.ofMillis(200)); host.navController.currentDestination!!.id == R.id.pagerFragment }
        val pager = activity.findViewById<ViewPager2>(R.id.mainPager)!!
        waitFor { pager.adapter != null }
        val adapter = pager.adapter as PagerAdapter
        for (page in 0 until adapter.itemCount) {
            pager.currentItem = page
            val until = System.currentTimeMillis() + 3_000
            while (System.currentTimeMillis() < until) { idle(); Thread.sleep(50) }
            val fragment = adapter.createFragment(page)
            println("Page ${page + 1}: ${fragment.javaClass.simpleName}")
            fragment.view?.let { print(it, "  ") }
        }
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is WebView -> println("${indent}web page ${shadowOf(view).lastLoadedUrl}")
            is TextView -> if (view.text.isNotBlank()) println("$indent${view.text}")
            is ViewGroup -> (0 until view.childCount).forEach { print(view.getChildAt(it), indent) }
        }
    }
}
