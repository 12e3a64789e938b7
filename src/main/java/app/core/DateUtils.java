package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	public static final SimpleDateFormat ISO8601_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);

	/**
	 * Format a given {@link Date} into its ISO 8601 representation.
	 *
	 * @param date The date
	 * @return A string which represent the date in ISO 8601 format.
	 */
	public static String formatIso8601(Date date) {
		String result;
		synchronized (ISO8601_FORMAT) {
			result = ISO8601_FORMAT.format(date);
		}
		//convert YYYY-MM-DDTHH:mm:ss+0000 to YYYY-MM-DDTHH:mm:ss+00:00
		result = result.substring(0, 22) + ":" + result.substring(22);
		return result;
	}
	/**
	 * Parses a date given in its ISO 8601 representation.
	 *
	 * @param iso8601String The date in ISO 8601 format
	 * @return The corresponding date object
	 */
	public static Date parseIso8601(String iso8601String) throws ParseException {
		// A trailing Z is rewritten as +00:00 so UTC goes through the same colon path as numeric
		// offsets.
		String temp = iso8601String.replace("Z", "+00:00");
		try {
			if(temp.charAt(22) != ':') { //ISO 8601 has a colon inside the tz information, and it can mess up java parsing.
				throw new ParseException("Invalid ISO 8601 format", 0);
			}
			// Dropping the colon leaves +HHMM, the form the Z pattern parses.
			temp = temp.substring(0, 22) + temp.substring(23);
		} catch (IndexOutOfBoundsException exc) {
			throw new ParseException("Invalid length", 0);
		}
		synchronized (ISO8601_FORMAT) {
			return ISO8601_FORMAT.parse(temp);
		}
	}
}
