/*
 * Captures the current UTC offset in minutes and the default locale as a lowercase
 * language-country tag. j() computes both values and returns false. Each getter calls the
 * inherited k() before reading its field.
 */
package app.core;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.core.PQ4;
import app.core.cQ4;

public final class LocaleTimeZoneInfo extends PQ4 {

    public String localeTag;
    public long offsetMinutes;

    public LocaleTimeZoneInfo(cQ4 context) {
        super(context);
    }

    @Override
    public final boolean j() {

        boolean initialized = false;

        Calendar calendar = Calendar.getInstance();
        // Zone offset plus DST offset is the offset in effect now. For example, one hour of zone
        // offset plus one hour of DST is 7,200,000 ms, which converts to 120 minutes.
        int offsetMillis = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);

        offsetMinutes = TimeUnit.MINUTES.convert(offsetMillis, TimeUnit.MILLISECONDS);

        Locale defaultLocale = Locale.getDefault();

        localeTag = defaultLocale.getLanguage().toLowerCase(Locale.ENGLISH) + "-"
                + defaultLocale.getCountry().toLowerCase(Locale.ENGLISH);

        return initialized;
    }

    public final long getOffsetMinutes() {

        k();

        return offsetMinutes;
    }

    public final String getLocaleTag() {

        k();

        return localeTag;
    }
}
