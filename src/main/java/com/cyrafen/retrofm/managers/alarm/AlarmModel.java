/*
 * Holds one alarm: its time, enabled flag, station string and eight repeat-day flags. The flags
 * are indexed by the day constants 1 to 7, and slot 0 is stored but never scheduled.
 * getRepeatingDays returns the backing array itself, so writes through it change the model.
 */
package com.cyrafen.retrofm.managers.alarm;

public class AlarmModel {
    public int timeHour;
    public int timeMinute;
    public int id = -1;
    public boolean repeatWeekly;
    /**
     * Eight slots let the Calendar day numbers 1 to 7 index the array directly. An index outside 0
     * to 7 throws.
     */
    private boolean[] repeatingDays = new boolean[8];
    public boolean isEnabled;
    public String station;

    public static final int SUNDAY = 1;
    public static final int MONDAY = 2;
    public static final int TUESDAY = 3;
    public static final int WEDNESDAY = 4;
    public static final int THURSDAY = 5;
    public static final int FRIDAY = 6;
    public static final int SATURDAY = 7;

    public void setRepeatingDay(int day, boolean value){
        this.repeatingDays[day] = value;
    }

    public boolean getRepeatingDay(int day){
        return repeatingDays[day];
    }

    public boolean[] getRepeatingDays(){
        return repeatingDays;
    }

    /**
     * Returns true if any entry is set, including index 0. An empty array gives false.
     */
    public static boolean isMinOneChecked(boolean[] arr){
        boolean res = false;
        for(boolean b : arr){
            if(b) {
                res = true;
                break;
            }
        }
        return res;
    }
}
