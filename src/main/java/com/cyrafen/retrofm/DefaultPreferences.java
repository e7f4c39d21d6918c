/*
 * Wraps one private SharedPreferences file with typed getters and setters for the horoscope and
 * RSS URLs, alarm state and id, channel, the station list and the current station. Stations are
 * stored as JSON strings through Gson and rebuilt on each read, so every read returns newly built
 * objects. Every setter uses apply, which updates the in-memory values at once and writes to disk
 * in the background.
 */
package com.cyrafen.retrofm;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.cyrafen.retrofm.model.Station;

import java.util.Arrays;
import java.util.List;

public class DefaultPreferences {

    private final SharedPreferences preferences;

    private static final String EXTRA_HOROSCOPE_URL = "EXTRA_HOROSCOPE_URL";
    private static final String EXTRA_RSS_URL = "EXTRA_RSS_URL";
    private static final String EXTRA_IS_ALARM_SET = "EXTRA_IS_ALARM_SET";
    private static final String EXTRA_ALARM_ID = "EXTRA_ALARM_ID";
    private static final String EXTRA_CHANNEL = "EXTRA_CHANNEL";
    private static final String EXTRA_STATIONS = "EXTRA_STATIONS";
    private static final String EXTRA_CURRENT_STATION = "EXTRA_CURRENT_STATION";

    DefaultPreferences(Context context) {
        // All keys live in the one file named "preferences", opened in private mode so only this
        // app can read it.
        preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public String getHoroscopeUrl() {
        return preferences.getString(EXTRA_HOROSCOPE_URL, null);
    }

    public void setHoroscopeUrl(String horoscopeUrl) {
        preferences.edit().putString(EXTRA_HOROSCOPE_URL, horoscopeUrl).apply();
    }

    public String getRssUrl() {
        return preferences.getString(EXTRA_RSS_URL, null);
    }

    public void setRssUrl(String rssUrl) {
        preferences.edit().putString(EXTRA_RSS_URL, rssUrl).apply();
    }

    public boolean isAlarmSet() {
        return preferences.getBoolean(EXTRA_IS_ALARM_SET, false);
    }

    public void setIsAlarmSet(boolean isAlarmSet) {
        preferences.edit().putBoolean(EXTRA_IS_ALARM_SET, isAlarmSet).apply();
    }

    public long getAlarmId() {
        // Returns 0 when no alarm id is stored, including after removeAlarmId.
        return preferences.getLong(EXTRA_ALARM_ID, 0);
    }

    public void setAlarmId(long id) {
        preferences.edit().putLong(EXTRA_ALARM_ID, id).apply();
    }

    public void removeAlarmId() {
        preferences.edit().remove(EXTRA_ALARM_ID).apply();
    }

    public int getChannel() {
        return preferences.getInt(EXTRA_CHANNEL, 0);
    }

    public void setChannel(int newChannel) {
        preferences.edit().putInt(EXTRA_CHANNEL, newChannel).apply();
    }

    public void setStations(List<Station> stations) {
        String content = new Gson().toJson(stations);
        preferences.edit().putString(EXTRA_STATIONS, content).apply();
    }

    /**
     * Returns null when nothing has been stored; otherwise a fixed-size list backed by the parsed
     * array, so add or remove on it throws UnsupportedOperationException.
     */
    public List<Station> getStations() {
        if(preferences.getString(EXTRA_STATIONS, null) != null) {
            return Arrays.asList(new Gson().fromJson(preferences.getString(EXTRA_STATIONS, null), Station[].class));
        }
        return null;
    }

    public void setCurrentStation(Station currentStation){
        String content = new Gson().toJson(currentStation, Station.class);
        preferences.edit().putString(EXTRA_CURRENT_STATION, content).apply();
    }

    public Station getCurrentStation(){
        // When no station has been saved the stored string is null and Gson returns null, so
        // callers must check for null.
        return new Gson().fromJson(preferences.getString(EXTRA_CURRENT_STATION, null), Station.class);
    }
}
