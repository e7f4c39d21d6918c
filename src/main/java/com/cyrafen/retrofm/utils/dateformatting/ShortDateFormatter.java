/*
 * Converts an RFC 822 style date string into day.month.year text, or returns null when the input
 * cannot be parsed.
 */
package com.cyrafen.retrofm.utils.dateformatting;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShortDateFormatter {

    public String format(String date) {

        // For example, "Tue, 05 Mar 24 14:30:00 +0300" becomes "05.03.2024".
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yy HH:mm:ss Z", Locale.ENGLISH);
        Date parsedDate;
        try {
            parsedDate = format.parse(date);
            // The parsed offset fixes the instant, but the output uses the default time zone, so
            // the day can shift.
            return new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH).format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }


}
