/*
 * Exercises the player page of RootActivity against the stub backend. It covers station colouring,
 * play and pause, song metadata, the station and region choice dialogs, the geo prompt with its
 * stored answer, and the playlist dialog. setUp starts the activity, moves the pager to page 1 and
 * waits for artist metadata; calling start() again simulates a later launch. State is read both
 * from views and from the wrapper's playback and media values. Assertions poll with waitFor while
 * frame() advances the main looper in 100 ms steps. The h1000dp qualifier gives the device a tall
 * screen.
 */
package com.cyrafen.retrofm.presentation.player

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyrafen.retrofm.App
import com.cyrafen.retrofm.R
import com.cyrafen.retrofm.TestBackend
import com.cyrafen.retrofm.data.local.DataStore
import com.cyrafen.retrofm.idle
import com.cyrafen.retrofm.presentation.dialog.playlist.PlaylistDialog
import com.cyrafen.retrofm.presentation.dialog.select_region.SelectRegionStationDialog
import com.cyrafen.retrofm.presentation.dialog.select_station.SelectStationDialog
import com.cyrafen.retrofm.presentation.root.RootActivity
import com.cyrafen.retrofm.presentation.screen.player.PlayerFragment
import com.cyrafen.retrofm.waitFor
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The player page against the stub server: its region stations are Москва (default), Санкт-Петербург, Казань, Екатеринбург. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class PlayerScreenTest {

    /**
     * Reassigned by start(), like activity and page, so after a second start the helpers act on
     * the new activity.
     */
    private lateinit var controller: ActivityController<RootActivity>
    private lateinit var activity: RootActivity
    private lateinit var page: View
    private val wrapper get() = (RuntimeEnvironment.getApplication() as App).radioWrapper
    /**
     * The !! makes any test fail at once if the wrapper has not yet published a playback state.
     */
    private val state get() = wrapper.playerPlayback.value!!
    private val media get() = wrapper.media.value!!
    private val dataStore get() = GlobalContext.get().get<DataStore>()

    @Before
    fun setUp() {
        TestBackend.server
        start()
        // Non-empty artist text shows the first song's metadata has arrived.
        waitFor { media.artist.isNotEmpty() }
    }

    private fun start() {
        controller = Robolectric.buildActivity(RootActivity::class.java).setup()
        activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Calling frame() inside the poll lets the splash timing and the config load run.
        waitFor { frame(); host.navController.currentDestination!!.id == R.id.pagerFragment }
        val pager = activity.findViewById<ViewPager2>(R.id.mainPager)!!
        waitFor { pager.adapter != null }
        pager.currentItem = 1
        idle()
        // The page is the view of the single PlayerFragment among the pager's fragments under the
        // current navigation fragment.
        page = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<PlayerFragment>().single().requireView()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    private fun text(id: Int, root: View = page) = root.findViewById<TextView>(id)!!.text.toString()
    /**
     * Reads only attached children, so rows that are not laid out are missing from the result.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { text(id, getChildAt(it)) }
    private fun RecyclerView.tap(i: Int) { getChildAt(i).performClick(); frame() }
    private fun View.res() = shadowOf((this as ImageView).drawable).createdFromResId
    /**
     * Reads entry 0 of the icon's colour-filter matrix. It is 1 at full saturation and below 1
     * when desaturated toward grey.
     */
    private fun saturation(v: View) = ColorMatrix().also { ((v as ImageView).colorFilter as ColorMatrixColorFilter).getColorMatrix(it) }.array[0]
    private inline fun <reified T : DialogFragment> dialog() =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().single().requireView()
    /**
     * Waits for the geo alert to appear, then returns the latest alert dialog.
     */
    private fun geoDialog() = waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }.let { ShadowAlertDialog.getLatestAlertDialog() }

    @Test
    fun stationsPlayPauseSongAndStationChoice() {
        val stations = page.findViewById<RecyclerView>(R.id.stationsView)!!
        // retro, the default, stands for the region station: in colour, the others grey
        assertEquals(1f, saturation(stations.getChildAt(0)))
        assertTrue(saturation(stations.getChildAt(2)) < 1f)
        assertEquals(listOf("Ретро FM", "88.3", "Москва"), listOf(text(R.id.stationTitleView), text(R.id.frequencyView), text(R.id.cityView)))
        // artist, song and cover of the song on air now
        val song = wrapper.playlist.value!!.single { it.song == media.song }
        val now = System.currentTimeMillis() / 1000
        // The song on air must have started already and ended no more than 30 s ago; start and
        // duration are in seconds, like now.
        assertTrue(song.start <= now && now < song.start + song.duration + 30)
        // The media title shows the region city the default station stands for.
        assertEquals(listOf(song.artist, song.image, "Москва"), listOf(media.artist, media.imageUrl, media.title))
        assertNotNull(media.imageBitmap)
        assertEquals(listOf(media.artist, media.song), listOf(text(R.id.artistView), text(R.id.songView)))

        val play = page.findViewById<View>(R.id.playImageView)!!
        play.performClick()
        waitFor { state.isPlaying }
        // The icon's source resource shows the toggled state.
        assertEquals(R.drawable.ic_pause, play.res())
        play.performClick()
        waitFor { !state.isPlaying }
        assertEquals(R.drawable.ic_play_circle, play.res())

        // Tapping child 2 picks rfm70, shown as Ретро 70-х, and the colour moves from child 0 to
        // child 2.
        stations.tap(2)
        waitFor { media.title == "Ретро 70-х" }
        assertEquals("rfm70", state.station!!.name)
        assertTrue(saturation(stations.getChildAt(0)) < 1f)
        assertEquals(1f, saturation(stations.getChildAt(2)))
        assertEquals("Ретро 70-х", text(R.id.stationTitleView))
        // The artist shown must belong to a song in the new station's playlist.
        assertTrue(wrapper.playlist.value!!.any { it.song == media.song && it.artist == text(R.id.artistView) })

        // six stations: the station dialog is offered
        page.findViewById<View>(R.id.open_station)!!.apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        idle()
        // Child 4 of the dialog's list is expected to be rfm90; picking it must also close the
        // dialog.
        dialog<SelectStationDialog>().findViewById<RecyclerView>(R.id.stationsView)!!.tap(4)
        waitFor { state.station!!.name == "rfm90" }
        assertTrue(activity.supportFragmentManager.fragments.none { it is SelectStationDialog })
    }

    @Test
    fun geoYesSelectsTheCityWhichTheDefaultStationThenStandsFor() {
        // The prompt names the city found for the device, here Санкт-Петербург.
        val geo = geoDialog()
        assertTrue(text(R.id.messageTextView, geo.window!!.decorView).contains("Санкт-Петербург"))
        geo.findViewById<View>(R.id.positiveButton)!!.performClick()
        idle()
        // Accepting selects that city's station and updates the frequency and city; the prompt is
        // dismissed.
        assertEquals("retro-spb", state.station!!.name)
        assertEquals(listOf("90.6", "Санкт-Петербург"), listOf(text(R.id.frequencyView), text(R.id.cityView)))
        assertFalse(geo.isShowing)

        val stations = page.findViewById<RecyclerView>(R.id.stationsView)!!
        // Switching to another station and back to child 0 returns to retro-spb, so the default
        // entry now stands for the accepted city.
        stations.tap(2)
        waitFor { state.station!!.name == "rfm70" }
        stations.tap(0)
        waitFor { state.station!!.name == "retro-spb" }
    }

    @Test
    fun geoNoOpensTheRegionChoiceWhichIsStoredForLaterStarts() {
        // Declining opens the region choice, which lists every city except the current Москва.
        geoDialog().findViewById<View>(R.id.negativeButton)!!.performClick()
        idle()
        val regions = dialog<SelectRegionStationDialog>().findViewById<RecyclerView>(R.id.regionsView)!!
        assertEquals(listOf("Санкт-Петербург", "Казань", "Екатеринбург"), regions.texts(R.id.cityView))
        regions.tap(1)
        waitFor { state.station!!.title == "Казань" }
        // A pick from this first dialog changes the station without starting playback.
        assertFalse(state.isPlaying)

        // the frequency block opens the choice too; its pick plays
        page.findViewById<View>(R.id.frequencyLayout)!!.performClick()
        idle()
        val others = dialog<SelectRegionStationDialog>().findViewById<RecyclerView>(R.id.regionsView)!!
        // Казань is now current, so it is left out and Москва appears. Child 2 is Екатеринбург,
        // and this pick does play.
        assertEquals(listOf("Москва", "Санкт-Петербург", "Екатеринбург"), others.texts(R.id.cityView))
        others.tap(2)
        waitFor { state.station!!.title == "Екатеринбург" && state.isPlaying }
        // The choice is stored in the DataStore as a flag plus the city name.
        waitFor {
            runBlocking { dataStore.getResult(booleanPreferencesKey("DATA_IS_GEO_STORED")) } == true &&
                runBlocking { dataStore.getResult(stringPreferencesKey("DATA_STORED_GEO")) } == "Екатеринбург"
        }

        // a later start selects the stored city without a geo lookup
        val geo = ShadowAlertDialog.getLatestAlertDialog()
        // start() builds a second activity. If the latest alert dialog is still the same object,
        // no new geo prompt was shown.
        start()
        waitFor { frame(); state.station!!.title == "Екатеринбург" }
        assertEquals(geo, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun playlistListsNextAndPastSongsAndPlaysOrPausesOne() {
        page.findViewById<View>(R.id.playlistTv)!!.performClick()
        idle()
        // Songs flagged next must fill the upper list and the others the past list, each in
        // playlist order.
        val songs = wrapper.playlist.value!!
        val next = dialog<PlaylistDialog>().findViewById<RecyclerView>(R.id.nextSongListView)!!
        val past = dialog<PlaylistDialog>().findViewById<RecyclerView>(R.id.playListView)!!
        waitFor { frame(); past.childCount > 0 }
        assertEquals(songs.filter { it.next }.map { it.song }, next.texts(R.id.songView))
        assertEquals(songs.filter { !it.next }.map { it.song }, past.texts(R.id.songView))

        // The first past song with a file. Since the past list matched all past songs above, this
        // index is also its row position.
        val i = songs.filter { !it.next }.indexOfFirst { it.file.isNotEmpty() }
        val item = songs.filter { !it.next }[i]
        past.tap(i)
        waitFor { state.isPlaying && state.playlistItem?.id == item.id && media.song == item.song }
        // The row's own icon must switch to the small pause drawable while the song plays.
        waitFor { frame(); past.getChildAt(i)?.findViewById<View>(R.id.playImageView)?.res() == R.drawable.ic_pause_small }
        past.tap(i)
        waitFor { !state.isPlaying }
        // Pausing keeps the same playlist item selected.
        assertEquals(item.id, state.playlistItem?.id)

        // the dialog the system recreates lists the songs again
        controller.recreate()
        // The recreated activity is a new object, so the field is updated before dialog() looks up
        // fragments.
        activity = controller.get()
        // The restored dialog needs several frames before its list fills again.
        waitFor { frame(); dialog<PlaylistDialog>().findViewById<RecyclerView>(R.id.playListView)!!.childCount > 0 }
    }
}
