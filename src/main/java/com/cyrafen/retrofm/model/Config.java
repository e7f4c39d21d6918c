/*
 * Gson model for the remote configuration: a version, two URL strings and a list of stations. The
 * nested deserializer reads stations from a JSON object keyed by station name, builds each Station
 * from its value and passes the key to setName, then copies the three string fields. It takes
 * effect only where a Gson instance registers it for Config.
 */
package com.cyrafen.retrofm.model;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Config {
    private String version;
    private String rssUrl;
    private String horoscopeUrl;
    private List<Station> stations;

    public String getVersion() {
        return version;
    }

    public String getRssUrl() {
        return rssUrl;
    }

    public String getHoroscopeUrl() {
        return horoscopeUrl;
    }

    public List<Station> getStations() {
        return stations;
    }

    public void setStations(List<Station> stations) {
        this.stations = stations;
    }

    public void setRssUrl(String rssUrl) {
        this.rssUrl = rssUrl;
    }

    public void setHoroscopeUrl(String horoscopeUrl) {
        this.horoscopeUrl = horoscopeUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static class StationsDeserializer implements JsonDeserializer<Config> {
        @Override
        public Config deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            final Config deserializedConfig = new Config();

            List<Station> deserializedStationsList = new ArrayList<>();
            // Stations are parsed with a fresh default Gson, so adapters registered on the Gson
            // that called this deserializer do not apply to them.
            Gson gson = new Gson();

            // Without a stations key every field of the returned Config stays null, and the other
            // three keys are never read.
            if (json.getAsJsonObject().has("stations")) {
                // Stations are a JSON object keyed by station name
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().get("stations").getAsJsonObject().entrySet()) {
                    Station station = gson.fromJson(entry.getValue(), Station.class);
                    // For {"stations": {"Gold": {...}}} this yields one Station with
                    // setName("Gold"), in the key order Gson's JsonObject keeps.
                    station.setName(entry.getKey());
                    deserializedStationsList.add(station);
                }

                deserializedConfig.setStations(deserializedStationsList);
                // Once stations exist, version, rssUrl and horoscopeUrl must each be present as
                // JSON primitives, since get returns null for a missing key.
                deserializedConfig.setVersion(json.getAsJsonObject().get("version").getAsString());
                deserializedConfig.setRssUrl(json.getAsJsonObject().get("rssUrl").getAsString());
                deserializedConfig.setHoroscopeUrl(json.getAsJsonObject().get("horoscopeUrl").getAsString());
            }
            return deserializedConfig;
        }
    }
}
