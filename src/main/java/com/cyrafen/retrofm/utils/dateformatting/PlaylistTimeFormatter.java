/*
 * Renders a Date as 24-hour hours and minutes, for example 14:05.
 */
package com.cyrafen.retrofm.utils.dateformatting;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PlaylistTimeFormatter {
    public String format(Date date) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat("HH:mm", new Locale("ru, RU")).format(date);
    }
}
