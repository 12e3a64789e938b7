/*
 * Serializes a list of key/value pairs, where the key is optional, into one flat string, and
 * parses such a string back into the list. Each pair is written as key, then "|#|", then value,
 * then "#|#". A pair with a null key leaves out the key part, and a pair with a null value is
 * dropped.
 */
package net.norlanex.mwc.utils;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;

public class StringParseUtil {

	private static final String KEY_SEPARATOR = "|#|";
	private static final String VALUE_SEPARATOR = "#|#";
	
	private static final int KEY_SEPARATOR_LENGTH = KEY_SEPARATOR.length();
	private static final int VALUE_SEPARATOR_LENGTH = VALUE_SEPARATOR.length();
	
	
	/**
	 * Dropping pairs with null values means every written entry ends with the value separator,
	 * which fromString relies on to find each entry.
	 */
	public static String toString(List<SimpleEntry<String, String>> objectData) {
		StringBuilder result = new StringBuilder();
		
		for(SimpleEntry<String, String> item : objectData) {
			if (item.getValue() != null) {
				if (item.getKey() != null) {
					result.append(item.getKey()).append(KEY_SEPARATOR);
				}
				result.append(item.getValue()).append(VALUE_SEPARATOR);
			}
		}
		
		return result.toString();
	}
	
	
	public static List<SimpleEntry<String, String>> fromString(String objectStr) {
		List<SimpleEntry<String, String>> result;
		
		// Null input gives null, while an empty string gives an empty list.
		if (objectStr == null) {
			result = null;
		}
		else {
			result = new ArrayList<SimpleEntry<String, String>>();
			
			int currentIndex;
			int currentGlobalIndex = 0;
			String currentKey;
			String currentValue;
			
			while((currentGlobalIndex >= 0) && (currentGlobalIndex < objectStr.length())) {
				// Set the key as null and try to extract it
				currentKey = null;
				currentIndex = objectStr.indexOf(KEY_SEPARATOR, currentGlobalIndex);
				int valueIndex = objectStr.indexOf(VALUE_SEPARATOR, currentGlobalIndex);
				
				// A key separator counts only if it comes before the next value separator. For
				// example, "a|#|b#|#c#|#" gives ("a", "b") and then (null, "c").
				if ((currentIndex >= 0) && ((valueIndex < 0) || (currentIndex < valueIndex))) {
					currentKey = objectStr.substring(currentGlobalIndex, currentIndex);
					currentGlobalIndex = currentIndex + KEY_SEPARATOR_LENGTH;
				}
				
				// Extract value
				currentIndex = objectStr.indexOf(VALUE_SEPARATOR, currentGlobalIndex);
				
				if (currentIndex >= 0) {
					currentValue = objectStr.substring(currentGlobalIndex, currentIndex);
					
					currentGlobalIndex = currentIndex + VALUE_SEPARATOR_LENGTH;
					
					if (currentValue != null) {
						result.add(new SimpleEntry<String, String>(currentKey, currentValue));
					}
				}
				else {
					// No further value separator, the remaining text can't be parsed
					break;
				}
			}
		}
		
		return result;
	}
	
}
