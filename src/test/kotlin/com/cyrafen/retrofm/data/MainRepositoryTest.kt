/*
 * Calls the repository against the stub backend and checks the parsed config, screens, playlist,
 * podcast episodes, news and geo data.
 */
package com.cyrafen.retrofm.data

import com.cyrafen.retrofm.TestBackend
import com.cyrafen.retrofm.data.remote.EventSource
import com.cyrafen.retrofm.domen.model.AdsFrequencyUnit
import com.cyrafen.retrofm.domen.repository.MainRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainRepositoryTest {

    private lateinit var repository: MainRepository

    @Before
    fun setUp() {
        // Touching the lazy server starts it and sets the backend property before the repository
        // is fetched from Koin.
        TestBackend.server
        repository = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        // Leaves no Koin instance behind for the next test.
        stopKoin()
    }

    @Test
    fun readsEverythingTheServerServes() = runBlocking {
        val config = repository.getConfig().data!!
        assertEquals(listOf("retro", "rfmvecherinka", "rfm70", "rfm80", "rfm90", "rfmsanremo"), config.stations.map { it.name })
        // The first station in config order is expected to be the default.
        assertTrue(config.stations.first().isDefault)
        assertEquals(listOf("Москва", "Санкт-Петербург", "Казань", "Екатеринбург"), config.regionStations.map { it.title })
        assertTrue(config.regionStations.all { it.isRegion })
        assertEquals(3, config.podcasts.size)
        assertEquals(AdsFrequencyUnit.DAY, config.adsFrequency.unit)
        assertEquals(3, config.adsFrequency.times)
        assertEquals(30, config.adsFrequency.period)
        val station = config.stations.first { it.name == "rfm70" }
        // getStreamUrl(true) is expected to pick the hq stream.
        assertTrue(station.getStreamUrl(true).endsWith("/streams/rfm70/hq.m3u8"))
        assertTrue(station.getAdUrl().endsWith("/ads/vast.xml"))
        // a config without an event URL opens no event stream
        EventSource().setConfig(config.copy(eventUrl = ""))

        val screens = repository.getScreens().data!!
        assertEquals(5, screens.size)

        // Seconds since the epoch, the unit of the playlist's start and duration.
        val now = System.currentTimeMillis() / 1000
        val playlist = repository.getPlaylist(station.playlistUrl).data!!
        // Exactly one item covers now: start 1000 with duration 180 covers now from 1000 up to
        // 1179.
        assertEquals(1, playlist.count { it.start <= now && now < it.start + it.duration })
        // The playlist must also hold an upcoming item flagged next and one already finished.
        assertTrue(playlist.any { it.next } && playlist.any { it.start + it.duration <= now })

        val podcast = repository.getPodcastEpisodes(config.podcasts.first().url).data!!
        assertTrue(podcast.episodes.isNotEmpty())
        assertTrue(podcast.episodes.first().audioLink.endsWith(".m3u8"))

        val news = repository.getNews(config.newsRssUrl).data!!
        // The stub serves four news items; the first has HTML content and a png enclosure.
        assertEquals(4, news.size)
        assertTrue(news.first().content.contains("<p>"))
        assertTrue(news.first().enclosure!!.url.endsWith(".png"))

        assertEquals("Санкт-Петербург", repository.getGeo().data!!.data.cityRu)
    }
}
