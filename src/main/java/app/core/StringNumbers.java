/*
 * Parses strings to Integer or Long in a given radix. It returns null instead of throwing for
 * empty input, a bare or unknown sign, a non-digit, or a value out of range. Digits build up as a
 * negative number against a negative limit, so the minimum value parses without overflow.
 * throwInvalidNumber is a separate helper that always throws.
 */
package app.core;

public class StringNumbers extends StringParsing {
    public static final Void throwInvalidNumber(String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        throw new NumberFormatException("Invalid number format: '" + input + "'");
    }

    public static Integer parseDecimalInt(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return parseIntRadix(str, 10);
    }

    public static Integer parseIntRadix(String str, int radix) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        DigitUtils.checkRadix(radix);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int result = 0;
        char firstChar = str.charAt(0);
        // Any first character below '0' is treated as a sign. '+' and '-' are the only ones
        // accepted, and either one alone returns null.
        int comparison = Intrinsics.compare(firstChar, 48);
        // -Integer.MAX_VALUE bounds a positive result. A leading '-' widens the bound to
        // Integer.MIN_VALUE, which has no positive counterpart.
        int limit = -2147483647;
        int start;
        boolean isNegative;
        if (comparison < 0) {
            start = 1;
            if (length == 1) {
                return null;
            }
            if (firstChar != '+') {
                if (firstChar != '-') {
                    return null;
                }
                limit = Integer.MIN_VALUE;
                isNegative = true;
            } else {
                isNegative = false;
            }
        } else {
            isNegative = false;
            start = 0;
        }
        // bound for the largest radix; narrowed to the actual radix on first need
        int limitForRadix = -59652323;
        for (; start < length; start++) {
            int digit = DigitUtils.digitOf(str.charAt(start), radix);
            if (digit < 0) {
                return null;
            }
            if (result < limitForRadix) {
                // Once the bound has been narrowed to limit / radix, falling below it again means
                // the next multiply would pass the limit.
                if (limitForRadix != -59652323) {
                    return null;
                }
                limitForRadix = limit / radix;
                if (result < limitForRadix) {
                    return null;
                }
            }
            int scaled = result * radix;
            // Checking scaled against limit + digit avoids computing an overflowing subtraction.
            // For "2147483648", -214748364 times 10 is -2147483640, below -2147483639, so null.
            // For "2147483647", it equals -2147483640 and the result is 2147483647.
            if (scaled < limit + digit) {
                return null;
            }
            result = scaled - digit;
        }
        // the value is accumulated as a negative number
        if (isNegative) {
            return Integer.valueOf(result);
        }
        // Negating is safe because a positive result is bounded by -Integer.MAX_VALUE.
        return Integer.valueOf(-result);
    }

    public static Long parseDecimalLong(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return parseLongRadix(str, 10);
    }

    public static final Long parseLongRadix(String str, int radix) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        DigitUtils.checkRadix(radix);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int start = 0;
        char firstChar = str.charAt(0);
        int comparison = Intrinsics.compare(firstChar, 48);
        long limit = -9223372036854775807L;
        boolean isNegative;
        // The long parser mirrors the int one: start moves to 1 for either sign, and isNegative is
        // cleared again for '+'.
        if (comparison < 0) {
            isNegative = true;
            if (length == 1) {
                return null;
            }
            if (firstChar != '+') {
                if (firstChar != '-') {
                    return null;
                }
                // Long.MIN_VALUE is reachable only with '-', so "-9223372036854775808" parses
                // while "9223372036854775808" returns null.
                limit = Long.MIN_VALUE;
                start = 1;
            } else {
                isNegative = false;
                start = 1;
            }
        } else {
            isNegative = false;
        }
        long result = 0L;
        // bound for the largest radix; narrowed to the actual radix on first need
        long limitForRadix = -256204778801521550L;
        for (; start < length; start++) {
            int digit = DigitUtils.digitOf(str.charAt(start), radix);
            if (digit < 0) {
                return null;
            }
            if (result < limitForRadix) {
                if (limitForRadix != -256204778801521550L) {
                    return null;
                }
                limitForRadix = limit / radix;
                if (result < limitForRadix) {
                    return null;
                }
            }
            long scaled = result * radix;
            long digitValue = digit;
            if (scaled < limit + digitValue) {
                return null;
            }
            result = scaled - digitValue;
        }
        // the value is accumulated as a negative number
        if (isNegative) {
            return Long.valueOf(result);
        }
        return Long.valueOf(-result);
    }
}
