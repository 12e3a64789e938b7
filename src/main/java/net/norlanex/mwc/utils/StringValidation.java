/*
 * Replaces a null String with empty text and a null Long with zero.
 */
package net.norlanex.mwc.utils;

public class StringValidation {
	
	public static String checkNull(String data) {
		return ((data == null) ? "" : data);
	}
	
	public static Long checkNull(Long data) {
		return ((data == null) ? 0L : data);
	}

}
