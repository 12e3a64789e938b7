/*
 * Builds a search-index string: it keeps the plain ASCII alphanumeric words of a value, expands
 * words of seven or more characters with their suffixes, and then appends SEPARATOR and the
 * untouched original value.
 */
package net.norlanex.mwc.utils;

import java.util.regex.Pattern;

public class FTSConversion {

    public static final String SEPARATOR = " ñç ";

    public static String processValue(String value) {
        String tokens = "";
        String processedDescription = "";
        if (value == null) {
            return "";
        } else {
            // Splits on whitespace and also just before and after each of , . : ; - so that
            // punctuation becomes separate tokens, which the pattern check then drops.
            String delimiters = "\\s+|(?<=[,.:;-])|(?=[,.:;-])";
            Pattern p = Pattern.compile("[^a-zA-Z0-9]");
            String[] words = value.split(delimiters);
            for (String word : words) {
                boolean hasSpecialChar = p.matcher(word).find();
                if (!hasSpecialChar) {
                    tokens = tokens.concat(" ").concat(word);
                    if (word.length() >= 7) {
                        processedDescription = processedDescription.concat(" ").concat(getNGram(word));
                    } else {
                        processedDescription = processedDescription.concat(" ").concat(word);
                    }
                }
            }
            // For example, "Mobile phones, 5G" becomes " Mobile phones 5G ñç Mobile phones, 5G",
            // including the leading space.
            processedDescription = processedDescription.concat(SEPARATOR).concat(value);
        }
        return processedDescription;
    }

    /**
     * Appends successive suffixes starting at index 2 while they are longer than four characters:
     * "Barcelona" gives "Barcelona rcelona celona elona", and "network" gives "network twork".
     */
    private static String getNGram(String word) {
        int start = 2;
        String nGrams = word;
        String aux = word.substring(start);
        while (aux.length() > 4) {
            nGrams = nGrams.concat(" ").concat(aux);
            start++;
            aux = word.substring(start);
        }
        return nGrams;
    }
}
