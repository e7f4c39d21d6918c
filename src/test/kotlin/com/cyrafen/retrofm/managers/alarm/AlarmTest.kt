/*
 * Checks alarm storage and scheduling under Robolectric. AlarmDBHelper writes AlarmModel rows and
 * reads them back. AlarmManagerHelper turns a model into exact wake-up alarms, which the shadow
 * AlarmManager records. Each test builds models with the alarm helper, then inspects either the
 * database or the shadow's list of scheduled alarms. tearDown stops Koin and drops the helper's
 * static instance, so the next test gets a fresh database.
 */
package com.cyrafen.retrofm.managers.alarm

import android.app.AlarmManager
import android.content.Context
import com.cyrafen.retrofm.presentation.root.RootActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AlarmTest {
    /**
     * This is a getter, not a cached value, so it always returns the application Robolectric
     * created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Each access fetches a fresh list from the shadow, so assertions made after setAlarm or
     * cancelAlarms see the state at that moment.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms

    @After
    fun tearDown() {
        stopKoin()
        // the helper is a process-wide singleton; each test has its own application and database
        AlarmDBHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Builds an enabled model for hour:minute on station "3" and checks each given day constant.
     * Days not passed keep whatever default AlarmModel gives them.
     */
    private fun alarm(hour: Int, minute: Int, vararg days: Int) = AlarmModel().apply {
        timeHour = hour
        timeMinute = minute
        station = "3"
        isEnabled = true
        days.forEach { setRepeatingDay(it, true) }
    }

    @Test
    fun storesTheAlarmUnderRow999() {
        val db = AlarmDBHelper.getInstance(app)
        // The first insert is expected to return row id 999. Reading id 999 back must yield the
        // same hour, minute, station, enabled flag and days.
        assertEquals(999L, db.putToDataBase(alarm(7, 30, AlarmModel.MONDAY, AlarmModel.FRIDAY)))
        val read = db.getAlarm(999)
        assertEquals(listOf(999, 7, 30), listOf(read.id, read.timeHour, read.timeMinute))
        assertEquals("3", read.station)
        assertTrue(read.isEnabled)
        // Scans indexes 0 through 7, so a flag set on any index other than the two chosen
        // constants would show up in the list.
        assertEquals(listOf(AlarmModel.MONDAY, AlarmModel.FRIDAY), (0..7).filter { read.getRepeatingDay(it) })

        // A second put is expected to return 1 rather than a new id. It overwrites the existing
        // row instead of adding one, as the changed values at 999 and the single row count
        // confirm.
        assertEquals(1L, db.putToDataBase(alarm(8, 0).apply { isEnabled = false }))
        val updated = db.getAlarm(999)
        assertEquals(listOf(8, 0), listOf(updated.timeHour, updated.timeMinute))
        assertEquals(false, updated.isEnabled)
        assertEquals(1, db.alarms.size)
    }

    /**
     * Checks what every scheduled alarm must share: exact RTC wake-up, a pending intent aimed at
     * RootActivity, a future trigger, and the expected hour and minute. It returns the trigger as
     * a Calendar so callers can check its day.
     */
    private fun assertScheduled(at: ShadowAlarmManager.ScheduledAlarm, hour: Int, minute: Int): Calendar {
        assertEquals(AlarmManager.RTC_WAKEUP, at.type)
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, at.windowLengthMs)
        assertEquals(RootActivity::class.java.name, shadowOf(at.operation).savedIntent.component!!.className)
        assertTrue(at.triggerAtMs > System.currentTimeMillis())
        return Calendar.getInstance().apply {
            timeInMillis = at.triggerAtMs
            assertEquals(hour, get(Calendar.HOUR_OF_DAY))
            assertEquals(minute, get(Calendar.MINUTE))
        }
    }

    @Test
    fun schedulesOneAlarmPerCheckedDayAndCancelsThem() {
        // Today's weekday is left out so both chosen days lie clearly ahead. For example, on a
        // Wednesday (4), days becomes [1, 2].
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val days = (1..7).filter { it != today }.take(2)
        val model = alarm(6, 15, *days.toIntArray())
        AlarmManagerHelper.setAlarm(model, app)
        assertEquals(2, alarms.size)
        // The day of week of each trigger must match the checked days, one alarm per day.
        assertEquals(days.toSet(), alarms.map { assertScheduled(it, 6, 15).get(Calendar.DAY_OF_WEEK) }.toSet())

        // The model is stored before cancelling. Afterwards no alarm may remain in the shadow's
        // list.
        AlarmDBHelper.getInstance(app).putToDataBase(model)
        AlarmManagerHelper.cancelAlarms(app)
        assertEquals(0, alarms.size)
    }

    @Test
    fun schedulesTheNextOccurrenceWhenNoDayIsChecked() {
        val now = Calendar.getInstance()
        // Two hours ahead, wrapping past midnight. At 23:xx this gives 1, so the alarm falls on
        // the next calendar day.
        val hour = (now.get(Calendar.HOUR_OF_DAY) + 2) % 24
        AlarmManagerHelper.setAlarm(alarm(hour, 5), app)
        assertEquals(1, alarms.size)
        assertScheduled(alarms[0], hour, 5)
        // With no day checked, exactly one alarm is set, and it lies within the next 24 hours.
        assertTrue(alarms[0].triggerAtMs <= now.timeInMillis + 24 * 3600 * 1000)
    }

    @Test
    fun eachCheckedDayIsItsNextDateInAWeekThatStartsOnMonday() {
        val locale = Locale.getDefault()
        // The German default locale makes the Calendar week start on Monday. The old locale is
        // restored in finally so later tests are unaffected.
        Locale.setDefault(Locale.GERMANY)
        try {
            // all days at this minute, which counts as past: today's entry is next week's
            val now = Calendar.getInstance()
            // All seven day constants, 1 to 7, are checked, at the current hour and minute.
            AlarmManagerHelper.setAlarm(alarm(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), *(1..7).toList().toIntArray()), app)
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
            // The expected triggers are the dates 1 to 7 days ahead at this minute. For example,
            // at Monday 10:20 they run from Tuesday 10:20 to the following Monday 10:20.
            val expected = (1..7).map { format.format((now.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, it) }.time) }
            // Both sides are compared as sets of minute-precision strings, so seconds and order do
            // not matter.
            assertEquals(expected.toSet(), alarms.map { format.format(Date(it.triggerAtMs)) }.toSet())
        } finally {
            Locale.setDefault(locale)
        }
    }
}
