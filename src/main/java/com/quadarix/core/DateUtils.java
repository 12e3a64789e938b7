/*
 * Parses and formats dates through shared SimpleDateFormat instances registered by name. parseDate
 * tries each pattern in registration order and returns the first successful result, or null;
 * parseTimeMillis turns that result into epoch milliseconds. The formatting methods look up a
 * pattern by name. Methods that touch a formatter are synchronized, since the instances and their
 * zone and leniency settings are shared by all callers.
 */
package com.quadarix.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

abstract class DateUtils {
	
	/**
	 * Insertion order is the parse order: RFC, ISO8601, UTC, then YMD.
	 */
	private static final LinkedHashMap formats = new LinkedHashMap( 4 );
	static{
		formats.put("RFC", new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US) );
		formats.put("ISO8601", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US) );
		formats.put("UTC", new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss.SSS z", Locale.US) );
		formats.put("YMD", new SimpleDateFormat("yyyy-MM-dd", Locale.US) );
	}

	private static SimpleDateFormat utcFormatter;

	public static synchronized Date parseDate(String dateString) {
		if (dateString == null) {
			return null;
		}

		Date date = null;

		// Try each known format until one parses
		for (String format : (Set<String>)formats.keySet()) {
			try {
				SimpleDateFormat sdf = (SimpleDateFormat) formats.get(format);
				sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
				date = sdf.parse(dateString);
			}
			catch (NumberFormatException | ParseException | ArrayIndexOutOfBoundsException e) {
				continue;
			}

			break;
		}

		return date;
	}

	public static synchronized String formatDate(Date date, String format) {
		SimpleDateFormat sdf = (SimpleDateFormat) formats.get(format);
		if (sdf == null) {
			return null;
		}

		// Leniency set here stays on the shared instance, so later parseDate calls with this
		// pattern also parse strictly.
		sdf.setLenient(false);
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

		return sdf.format(date);
	}

	public static synchronized String formatUtcMillis(long millis) {
		utcFormatter = (SimpleDateFormat) formats.get("RFC");
		utcFormatter.setTimeZone( TimeZone.getTimeZone("UTC") );

		return utcFormatter.format(new Date( millis ));
	}

	public static long parseTimeMillis(String timeStr) {
		long time = 0;

		Date d = parseDate( timeStr );
		if( d != null ) {
			time = d.getTime();
		}

		// Zero is returned for null or unparseable input as well as for the epoch itself.
		return time;
	}

}
