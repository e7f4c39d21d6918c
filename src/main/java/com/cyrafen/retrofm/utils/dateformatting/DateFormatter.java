/*
 * Declares the shared contract for turning a Date into display text.
 */
package com.cyrafen.retrofm.utils.dateformatting;

import java.util.Date;

public abstract class DateFormatter {

    public abstract String format(Date date);
}
