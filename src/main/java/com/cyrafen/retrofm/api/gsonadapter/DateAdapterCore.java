/*
 * Formats and parses dates with one fixed pattern and the Russian locale, building a new
 * SimpleDateFormat on each call; read returns null on any failure, including null input.
 */
package com.cyrafen.retrofm.api.gsonadapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class DateAdapterCore {

	private final String pattern;

	DateAdapterCore(String pattern) {
		this.pattern = pattern;
	}

	String write(Date date) {
		return new SimpleDateFormat(pattern, new Locale("ru", "RU")).format(date);
	}

	Date read(String json) {
		try {
			return new SimpleDateFormat(pattern, new Locale("ru", "RU")).parse(json);
		} catch (Exception e) {
			return null;
		}
	}
}
