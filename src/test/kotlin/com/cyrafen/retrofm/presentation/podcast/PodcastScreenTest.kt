/*
 * Drives the podcast page of the root activity end to end under Robolectric, against TestBackend's
 * server. It waits for navigation to reach the pager, turns to page 2 and binds the
 * PodcastFragment's views. One test then walks a fixed order of steps on shared state: pick a
 * podcast in the popup, start an episode, toggle the description, pause and resume, skip and seek,
 * and rebuild the fragment's view. Player effects are read from the App's podcastWrapper: its
 * media and playback values, and the events collected from playerEvent. Many steps use waitFor or
 * idle() because loading and list diffing finish after the click returns.
 */
package com.cyrafen.retrofm.presentation.podcast

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.cyrafen.retrofm.App
import com.cyrafen.retrofm.R
import com.cyrafen.retrofm.TestBackend
import com.cyrafen.retrofm.databinding.FragmentPodcastBinding
import com.cyrafen.retrofm.databinding.ItemEpisodeBinding
import com.cyrafen.retrofm.idle
import com.cyrafen.retrofm.player.podcast.PodcastPlayerEvent
import com.cyrafen.retrofm.presentation.root.RootActivity
import com.cyrafen.retrofm.presentation.screen.podcast.PodcastFragment
import com.cyrafen.retrofm.presentation.screen.podcast.PodcastItemsAdapter
import com.cyrafen.retrofm.waitFor
import java.time.Duration
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class PodcastScreenTest {

    /**
     * Saved before the test changes the default zone; tearDown puts it back so later tests in the
     * same JVM do not inherit it.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        // Clears the global Koin context so the next test's application can start Koin again.
        stopKoin()
    }

    @Test
    fun pickPodcastStartEpisodeAndSeek() {
        // a zone off UTC: the episode duration "00:13:40" must still be 820 s
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"))
        val base = TestBackend.server.baseUrl
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Each try advances the main Looper by 200 ms, until navigation reaches the pager.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); host.navController.currentDestination!!.id == R.id.pagerFragment }
        val pager = activity.findViewById<ViewPager2>(R.id.mainPager)!!
        // Pages arrive asynchronously, and index 2 needs at least three of them.
        waitFor { (pager.adapter?.itemCount ?: 0) > 2 }
        pager.currentItem = 2
        idle()
        // single() fails the test if the pager holds no PodcastFragment or more than one.
        val fragment = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<PodcastFragment>().single()
        val b = FragmentPodcastBinding.bind(fragment.requireView())
        val list = b.episodesView
        // Rows are the list's laid-out children in on-screen order, so index 1 is the second
        // episode shown.
        fun row(i: Int) = ItemEpisodeBinding.bind(list.getChildAt(i))
        fun rowNames() = (0 until list.childCount).map { row(it).episodeNameView.text.toString() }

        // the slug's podcast is chosen; its first episode is the current one
        waitFor { b.podcastNameView.text == "Говорим правильно" && list.childCount == 3 }
        assertEquals("2024 / 03 / 05", b.currentEpisodeDateView.text.toString())
        assertEquals("Разбираем, почему правильно <b>звонИт</b>, и откуда берётся ошибка. Примеры из песен и радиоэфира.", b.currentEpisodeDescriptionView.text.toString())

        // the popup lists the chosen podcast first and disabled; picking another loads its episodes
        b.podcastNameView.performClick()
        idle()
        val popup = fragment.listPopupWindow
        val podcasts = popup.listView!!.adapter as PodcastItemsAdapter
        assertEquals(listOf("Говорим правильно", "Истории хитов", "Звёзды дискотек"), (0 until podcasts.count).map { podcasts.getItem(it).name })
        assertFalse(podcasts.isEnabled(0))
        popup.listView!!.getChildAt(1).performClick()
        waitFor { b.podcastNameView.text == "Истории хитов" && rowNames() == listOf("Миллион алых роз", "Dancing Queen", "Rasputin") }
        assertFalse(popup.isShowing)
        assertEquals("2024 / 03 / 05", b.currentEpisodeDateView.text.toString())

        // tapping an episode starts it and marks it selected
        val wrapper = (activity.application as App).podcastWrapper
        val events = mutableListOf<PodcastPlayerEvent>()
        wrapper.playerEvent.observeForever { events += it }
        // Row 1 is Dancing Queen, as the names checked above show. The observer is added before
        // the tap, so the tap's Start event is caught.
        list.getChildAt(1).performClick()
        // the list is diffed off the main thread, so the marked row may come a moment after the date
        waitFor { b.currentEpisodeDateView.text.toString() == "2024 / 02 / 26" && (row(1).root.background as ColorDrawable).color == activity.getColor(R.color.pink_ec008c) }
        val media = wrapper.media.value!!
        // 820000 ms is 00:13:40: 13 × 60 + 40 = 820 s.
        assertEquals(listOf("Dancing Queen", "Истории хитов", "$base/images/p2.png", "820000"), listOf(media.title, media.artist, media.imageUrl, media.duration.toString()))
        // single() also proves that the tap sent exactly one player event.
        assertEquals("$base/audio/e5.m3u8", (events.single() as PodcastPlayerEvent.Start).url)
        assertEquals("$base/audio/e5.m3u8", wrapper.podcastPlayback.value!!.streamUrl)
        assertEquals(activity.getColor(R.color.pink_ec008c), (row(1).root.background as ColorDrawable).color)
        assertEquals(activity.getColor(R.color.white), row(1).episodeNameView.currentTextColor)
        assertEquals(activity.getColor(R.color.white), (row(0).root.background as ColorDrawable).color)
        assertEquals(R.drawable.ic_pause_small, shadowOf(b.playImageView.drawable).createdFromResId)

        // the description follows the episode, full on tap and short again
        assertEquals("Как песня <b>ABBA</b> прозвучала накануне свадьбы шведского короля.", b.currentEpisodeDescriptionViewFull.text.toString())
        b.currentEpisodeDescriptionView.performClick()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(b.currentEpisodeDescriptionView.visibility, b.currentEpisodeDescriptionViewFull.visibility))
        b.currentEpisodeDescriptionViewFull.performClick()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(b.currentEpisodeDescriptionView.visibility, b.currentEpisodeDescriptionViewFull.visibility))

        // play/pause
        b.playImageView.performClick()
        idle()
        assertEquals(R.drawable.ic_play, shadowOf(b.playImageView.drawable).createdFromResId)
        b.playImageView.performClick()
        idle()
        assertEquals(R.drawable.ic_pause_small, shadowOf(b.playImageView.drawable).createdFromResId)
        assertEquals("$base/audio/e5.m3u8", (events.last() as PodcastPlayerEvent.ContinuePlay).url)

        // forward and back 30 s move the position; a touch on the bar seeks to its share of the duration
        b.timeForwardImageView.performClick()
        idle()
        assertEquals(30000L, wrapper.media.value!!.position)
        // 30000 of 820000 ms is about 3.7 %, which the bar shows as 3.
        assertEquals(3, b.progressBar.progress)
        b.timeBackImageView.performClick()
        idle()
        // Going back 30 s from 30000 ms lands at 0.
        assertEquals(0L, wrapper.media.value!!.position)
        val bar = b.progressLayout
        val now = SystemClock.uptimeMillis()
        // A single down event at x = width / 4 is enough to seek; y only needs to fall inside the
        // bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.width / 4f, 5f, 0))
        idle()
        // 0.25 × 820000 ms = 205000 ms.
        assertEquals(205000L, wrapper.media.value!!.position)
        assertEquals(25, b.progressBar.progress)
        assertEquals(0.25, (events.last() as PodcastPlayerEvent.FastByPercentage).percent, 0.01)

        // a new view of the page (as on return from the back stack) anchors the popup again
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        idle()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
        // Bound afresh, since the old binding points at the discarded view.
        val name = FragmentPodcastBinding.bind(fragment.requireView()).podcastNameView
        name.performClick()
        idle()
        assertEquals(name, fragment.listPopupWindow.anchorView)
    }
}
