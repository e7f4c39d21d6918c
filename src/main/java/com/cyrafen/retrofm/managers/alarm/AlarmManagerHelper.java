/*
 * Schedules and cancels the alarm with the system AlarmManager. When no repeat day is set,
 * setAlarm schedules one trigger at the next occurrence of hour:minute. Otherwise it schedules one
 * trigger per checked weekday, each in its next week. Every trigger is a PendingIntent that opens
 * RootActivity with action "alarm" and time and station extras. The request code is 0 for the
 * one-shot alarm or the day number 1 to 7, and cancelAlarms rebuilds codes 0 to 7 from the stored
 * alarm to cancel them. Each trigger fires once; nothing here makes it recur.
 */
package com.cyrafen.retrofm.managers.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cyrafen.retrofm.presentation.root.RootActivity;

import java.util.Calendar;

/**
 * Alarms target RootActivity directly through PendingIntent.getActivity, so this receiver does
 * nothing when called.
 */
public class AlarmManagerHelper extends BroadcastReceiver {

    /**
     * These are the intent extra keys. AlarmService also reads ID from here.
     */
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String TIME_HOUR = "time_hour";
    public static final String TIME_MINUTE = "time_minute";
    public static final String TONE = "tone";
    public static final String RADIO = "retrofm";

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public static void setAlarm(AlarmModel alarm, Context context) {
        // A disabled model schedules nothing, and this method does not cancel anything already
        // scheduled.
        if (!alarm.isEnabled) {
            return;
        }
        Calendar currentCalendar = Calendar.getInstance();
        int nowDay = currentCalendar.get(Calendar.DAY_OF_WEEK);
        int nowHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        int nowMinute = currentCalendar.get(Calendar.MINUTE);

        // This is the one-shot path, taken when none of the eight day flags is set.
        if (!AlarmModel.isMinOneChecked(alarm.getRepeatingDays())) {
            boolean isFutureTime;
            // When the hours match, the minute decides. Otherwise a later hour means today. Now
            // 14:30 with an alarm at 14:30 is not in the future, so the alarm moves to tomorrow.
            if (alarm.timeHour == nowHour) {
                isFutureTime = alarm.timeMinute > nowMinute;
            } else {
                isFutureTime = alarm.timeHour >= nowHour;
            }
            Calendar alarmCalendar = Calendar.getInstance();
            alarmCalendar.set(Calendar.HOUR_OF_DAY, alarm.timeHour);
            alarmCalendar.set(Calendar.MINUTE, alarm.timeMinute);
            alarmCalendar.set(Calendar.SECOND, 0);

            if (!isFutureTime) {
                // Adding one to DAY_OF_WEEK advances the date by a day and rolls over month and
                // year ends.
                alarmCalendar.add(Calendar.DAY_OF_WEEK, 1);
            }
            PendingIntent pendingIntent = createPendingIntent(context, alarm, 0);
            setAlarm(context, alarmCalendar, pendingIntent);
        } else {
            // The loop covers days 1 to 7 only, so slot 0 never produces a weekly alarm.
            for (int i = AlarmModel.SUNDAY; i <= AlarmModel.SATURDAY; i++) {
                if (alarm.getRepeatingDay(i)) {
                    boolean isFutureTime;
                    if (alarm.timeHour == nowHour) {
                        isFutureTime = alarm.timeMinute > nowMinute;
                    } else {
                        isFutureTime = alarm.timeHour > nowHour;
                    }
                    Calendar alarmCalendar = Calendar.getInstance();
                    // Weeks run Sunday to Saturday, as the day numbers do, whatever the locale.
                    alarmCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
                    alarmCalendar.set(Calendar.HOUR_OF_DAY, alarm.timeHour);
                    alarmCalendar.set(Calendar.MINUTE, alarm.timeMinute);
                    alarmCalendar.set(Calendar.SECOND, 0);

                    // Add the week before setting the weekday. Today Thursday (5) with Monday
                    // (2) checked moves to next week, then lands on Monday; so does today's day
                    // when its time has passed.
                    if (nowDay > i || (i == nowDay && !isFutureTime)) {
                        alarmCalendar.add(Calendar.WEEK_OF_YEAR, 1);
                    }
                    // Setting the weekday lands within the current Sunday-to-Saturday week. Today
                    // Monday (2) at 09:00 with Friday (6) checked at 07:00 gives this Friday at
                    // 07:00.
                    alarmCalendar.set(Calendar.DAY_OF_WEEK, i);
                    // The day number is the request code, so each weekday gets its own distinct
                    // PendingIntent.
                    PendingIntent pendingIntent = createPendingIntent(context, alarm, i);
                    setAlarm(context, alarmCalendar, pendingIntent);
                }
            }
        }
    }

    /**
     * From KitKat, plain set() lets the system defer delivery, so setExact is used to fire on
     * time. RTC_WAKEUP uses wall-clock time and wakes the device.
     */
    private static void setAlarm(Context context, Calendar calendar, PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Works from the stored row, not from any model the caller holds, so the stored enabled flag
     * decides whether anything is cancelled. Nothing happens when no row exists or the stored
     * alarm is disabled.
     */
    public static void cancelAlarms(Context context) {
        AlarmModel alarm = AlarmDBHelper.getInstance(context).getAlarm(999);
        if (alarm == null) return;
        if (alarm.isEnabled) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            boolean[] repeatingDays = alarm.getRepeatingDays();
            // The array has eight slots, so codes 0 to 7 cover both the one-shot code 0 and the
            // weekday codes 1 to 7.
            for (int i = 0; i < repeatingDays.length; i++) {
                alarmManager.cancel(createPendingIntent(context, alarm, i));
            }
        }
    }

    private static PendingIntent createPendingIntent(Context context, AlarmModel item, int day) {
        final Intent intent = new Intent(context, RootActivity.class);
        intent.setAction("alarm");
        intent.putExtra(ID, 999);
        intent.putExtra(TIME_HOUR, item.timeHour);
        intent.putExtra(TIME_MINUTE, item.timeMinute);
        intent.putExtra(TONE, item.station);
        // A RootActivity already on top receives the intent instead of a new instance being
        // started.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A PendingIntent matches on the request code and the intent's action and component, not
        // its extras. FLAG_UPDATE_CURRENT reuses a matching one and replaces its extras with the
        // current time and station.
        return PendingIntent.getActivity(context, day, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
