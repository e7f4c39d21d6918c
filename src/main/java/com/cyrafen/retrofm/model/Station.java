package com.cyrafen.retrofm.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A station of the config. Its name is the key it is listed under, set by Config's deserializer.
 */
public class Station {
    private String name;
    private int number;
    private String title;
    private List<Stream> streams;

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public List<Stream> getStreams() {
        return streams;
    }

    public static class Stream {
        private String url;
        @SerializedName("default")
        private boolean isDefault;

        public String getUrl() {
            return url;
        }

        public boolean isDefault() {
            return isDefault;
        }
    }
}
