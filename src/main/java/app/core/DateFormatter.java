/*
 * Turns Date values into display strings in two layouts, month-first ("American") and day-first
 * ("European"). Each layout keeps a map of reusable SimpleDateFormat objects keyed by singleton
 * DatePattern markers. The constructor fills both maps, and a sticky EventBus event rebuilds them
 * so the 12- or 24-hour choice is read again. formatDateWithOptions first sets a time zone on
 * every stored format, then sends the call to formatAmerican or formatEuropean, which build the
 * result from one or more pattern lookups. The clock choice and zone come from the
 * SessionDetailInfo profile when one is given, otherwise from an AppConfig resolved lazily through
 * Koin.
 */
package app.core;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.qualifier.Qualifier;
import org.koin.mp.KoinPlatformTools;

public final class DateFormatter implements KoinComponent
{
   /**
    * When non-null, this profile's 24-hour flag and time zone take precedence over AppConfig in
    * is24HourClock and getTimeZoneId.
    */
   public final SessionDetailInfo profile;
   /**
    * Holds the zone last chosen by applyTimeZone. getCalendar reads it, so the day number used for
    * ordinal suffixes matches the zone the formats print in.
    */
   public TimeZone timeZone;
   /**
    * Fixed to US for every format, so weekday and month names come out in English whatever the
    * device locale is.
    */
   public final Locale locale;

   /**
    * Resolves AppConfig from Koin's root scope on the first getValue call, not at construction.
    */
   public final Lazy settingsLazy;
   /**
    * Maps each DatePattern to a SimpleDateFormat. The same objects are reused on every call and
    * re-zoned by applyTimeZone, so their time zone is state shared between calls.
    */
   public final HashMap americanFormats;
   public final HashMap europeanFormats;

   /**
    * Passes mask 1, which makes the masked constructor drop its profile argument, so an instance
    * built this way reads everything from AppConfig.
    */
   public DateFormatter() {
      this(null, 1, null);
   }

   public DateFormatter(SessionDetailInfo profile) {
      this.profile = profile;
      this.americanFormats = new HashMap();
      this.europeanFormats = new HashMap();
      this.timeZone = TimeZone.getDefault();
      this.locale = Locale.US;
      // The supplier runs only when getSettings first needs AppConfig, in the thread-safety mode
      // Koin picks for its platform.
      final Lazy settings = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new Function0() {
         public final Object invoke() {
            return DateFormatter.this.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppConfig.class), (Qualifier)null, (Function0)null);
         }
      });
      // settingsLazy must be assigned before registering and before filling the maps. The init
      // methods call createTimeFormat, which may read AppConfig through it, and a sticky event
      // delivered during registration can reach onParamsUpdated, which calls the same init
      // methods.
      this.settingsLazy = settings;
      EventBus.getDefault().register(this);

      // Both maps must be filled before any format call, because formatPatternAmerican and
      // formatPatternEuropean cast the lookup result and use it directly.
      this.initEuropeanFormats();
      this.initAmericanFormats();
   }

   /**
    * When bit 1 of mask is set, the profile becomes null. The marker argument is ignored.
    */
   public DateFormatter(SessionDetailInfo profile, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : profile);
   }

   private final AppConfig getSettings() {
      return (AppConfig)this.settingsLazy.getValue();
   }

   /**
    * Bit 4 of mask stands for the third formatting argument: when it is set, endDate is replaced
    * by null before delegating. ORDINAL_YEAR calls this with mask 4.
    */
   public static String formatAmericanDefault(DateFormatter formatter, DateFormatStyle style, Date date, Date endDate, int mask, Object unused) {
      if ((mask & 4) != 0) {
         endDate = null;
      }

      return formatter.formatAmerican(style, date, endDate);
   }

   /**
    * Bit 8 resets endDate to null and bit 16 resets useEventTimeZone to false. formatDate passes
    * 24, which sets both bits, so it formats a single instant in the device default zone.
    */
   public static String formatDateDefault(DateFormatter formatter, DateFormatStyle style, DateOrder order, Date date, Date endDate, boolean useEventTimeZone, int mask, Object unused) {
      if ((mask & 8) != 0) {
         endDate = null;
      }

      if ((mask & 16) != 0) {
         useEventTimeZone = false;
      }

      return formatter.formatDateWithOptions(style, order, date, endDate, useEventTimeZone);
   }

   public static String formatEuropeanDefault(DateFormatter formatter, DateFormatStyle style, Date date, Date endDate, int mask, Object unused) {
      if ((mask & 4) != 0) {
         endDate = null;
      }

      return formatter.formatEuropean(style, date, endDate);
   }

   /**
    * Formats with whatever time zone the stored object currently has. initAmericanFormats puts
    * every DatePattern subclass into the map, so each lookup finds a format once the constructor
    * has run.
    */
   public final String formatPatternAmerican(DateFormatter.DatePattern pattern, Date date) {
      Object format = this.americanFormats.get(pattern);
      return ((SimpleDateFormat)format).format(date);
   }

   /**
    * Same lookup as formatPatternAmerican, but against the day-first map filled by
    * initEuropeanFormats.
    */
   public final String formatPatternEuropean(DateFormatter.DatePattern pattern, Date date) {
      Object format = this.europeanFormats.get(pattern);
      return ((SimpleDateFormat)format).format(date);
   }

   /**
    * Builds the month-first text for a style by joining one or more pattern outputs with fixed
    * separators. It does not touch the time zone, so a direct call uses the zone set by the last
    * applyTimeZone. A null style throws NullPointerException at the switch.
    */
   public final String formatAmerican(DateFormatStyle style, Date date, Date endDate) {
      String result;
      switch(style) {
      case DAY:
         result = this.formatPatternAmerican(DateFormatter.DatePattern.WeekdayPattern.INSTANCE, date);
         break;
      case SHORT_DATE:
         result = this.formatPatternAmerican(DateFormatter.DatePattern.ShortDatePattern.INSTANCE, date);
         break;
      case DAY_SHORT_DATE:
         // Weekday abbreviation from "EE", a comma, then month abbreviation and day from "MMM d".
         result = this.formatPatternAmerican(DateFormatter.DatePattern.WeekdayPattern.INSTANCE, date) + ", " + this.formatPatternAmerican(DateFormatter.DatePattern.ShortDatePattern.INSTANCE, date);
         break;
      case HOUR:
         result = this.formatPatternAmerican(DateFormatter.DatePattern.HourPattern.INSTANCE, date);
         break;
      case HOUR_INTERVAL:
         DateFormatter.DatePattern.HourPattern hourPattern = DateFormatter.DatePattern.HourPattern.INSTANCE;
         // Start and end are printed with the same hour format. In 12-hour mode this gives "9:00
         // AM - 10:30 AM"; in 24-hour mode it gives "09:00 - 10:30".
         result = this.formatPatternAmerican(hourPattern, date) + " - " + (endDate != null ? this.formatPatternAmerican(hourPattern, endDate) : null);
         break;
      case DATE_HOUR_INTERVAL:
         // The part after " | " comes from a recursive HOUR_INTERVAL call, with endDate passed
         // through unchanged.
         result = this.formatPatternAmerican(DateFormatter.DatePattern.WeekdayPattern.INSTANCE, date) + ", " + this.formatPatternAmerican(DateFormatter.DatePattern.ShortDatePattern.INSTANCE, date) + " | " + this.formatAmerican(DateFormatStyle.HOUR_INTERVAL, date, endDate);
         break;
      case FULL_DATE:
         result = this.formatPatternAmerican(DateFormatter.DatePattern.FullDatePattern.INSTANCE, date);
         break;
      case ABBREVIATED_DATE:
         result = this.formatPatternAmerican(DateFormatter.DatePattern.AbbreviatedDatePattern.INSTANCE, date);
         break;
      case FULL_DATE_HOUR:
         result = this.formatPatternAmerican(DateFormatter.DatePattern.FullDatePattern.INSTANCE, date) + " at " + this.formatPatternAmerican(DateFormatter.DatePattern.HourPattern.INSTANCE, date);
         break;
      case FULL_DATE_NAME:
         result = this.formatPatternAmerican(DateFormatter.DatePattern.WeekdayPattern.INSTANCE, date) + ", " + this.formatPatternAmerican(DateFormatter.DatePattern.FullDatePattern.INSTANCE, date);
         break;
      case ORDINAL:
         // The ordinal format prints the month and day followed by a literal %s. formatOrdinal
         // replaces that with the suffix for the day, so day 22 ends in "22nd".
         result = this.formatOrdinal(this.formatPatternAmerican(DateFormatter.DatePattern.OrdinalPattern.INSTANCE, date), date);
         break;
      case ORDINAL_YEAR:
         // Reuses ORDINAL through the default helper with mask 4, which forces endDate to null,
         // then appends the four-digit year after a space.
         result = formatAmericanDefault(this, DateFormatStyle.ORDINAL, date, (Date)null, 4, (Object)null) + " " + this.formatPatternAmerican(DateFormatter.DatePattern.YearPattern.INSTANCE, date);
         break;
      case DAY_LONG:
         result = this.formatPatternAmerican(DateFormatter.DatePattern.LongDayPattern.INSTANCE, date);
         break;
      case DAY_IN_MONTH:
         result = this.formatPatternAmerican(DateFormatter.DatePattern.DayOfMonthPattern.INSTANCE, date);
         break;
      case MONTH:
         result = this.formatPatternAmerican(DateFormatter.DatePattern.MonthPattern.INSTANCE, date);
         break;
      case FULL_DATE_TIME:
         result = this.formatPatternAmerican(DateFormatter.DatePattern.FullDateTimePattern.INSTANCE, date);
         break;
      default:
         // Reached only by a style constant that has no branch above.
         throw new NoWhenBranchMatchedException();
      }

      return result;
   }

   /**
    * Shortcut for one instant in the device default zone, since mask 24 clears both endDate and
    * useEventTimeZone.
    */
   public final String formatDate(DateFormatStyle fullDateHourFormat, DateOrder dateStyle, Date date) {
      return formatDateDefault(this, fullDateHourFormat, dateStyle, date, (Date)null, false, 24, (Object)null);
   }

   /**
    * Re-zones every stored format before formatting. After a call with useEventTimeZone true, the
    * formats stay in the event zone until the next call through here resets them. Any order other
    * than EUROPEAN, including null, falls to the month-first layout.
    */
   public final String formatDateWithOptions(DateFormatStyle fullDateHourFormat, DateOrder dateStyle, Date date, Date endDate, boolean useEventTimeZone) {
      this.applyTimeZone(useEventTimeZone);
      String result;
      if (dateStyle == DateOrder.EUROPEAN) {
         result = this.formatEuropean(fullDateHourFormat, date, endDate);
      } else {
         result = this.formatAmerican(fullDateHourFormat, date, endDate);
      }

      return result;
   }

   @Override
   public Koin getKoin() {
      return KoinComponent.DefaultImpls.getKoin(this);
   }

   /**
    * Same styles and separators as formatAmerican, but reads from the day-first map. Output
    * differs only where the two maps differ: the short date, full date, ordinal, long day and full
    * date-time patterns.
    */
   public final String formatEuropean(DateFormatStyle style, Date date, Date endDate) {
      String result;
      switch(style) {
      case DAY:
         result = this.formatPatternEuropean(DateFormatter.DatePattern.WeekdayPattern.INSTANCE, date);
         break;
      case SHORT_DATE:
         result = this.formatPatternEuropean(DateFormatter.DatePattern.ShortDatePattern.INSTANCE, date);
         break;
      case DAY_SHORT_DATE:
         result = this.formatPatternEuropean(DateFormatter.DatePattern.WeekdayPattern.INSTANCE, date) + ", " + this.formatPatternEuropean(DateFormatter.DatePattern.ShortDatePattern.INSTANCE, date);
         break;
      case HOUR:
         result = this.formatPatternEuropean(DateFormatter.DatePattern.HourPattern.INSTANCE, date);
         break;
      case HOUR_INTERVAL:
         DateFormatter.DatePattern.HourPattern hourPattern = DateFormatter.DatePattern.HourPattern.INSTANCE;
         result = this.formatPatternEuropean(hourPattern, date) + " - " + (endDate != null ? this.formatPatternEuropean(hourPattern, endDate) : null);
         break;
      case DATE_HOUR_INTERVAL:
         // Recurses into the day-first HOUR_INTERVAL branch, so the time range uses the same hour
         // format as the American layout.
         result = this.formatPatternEuropean(DateFormatter.DatePattern.WeekdayPattern.INSTANCE, date) + ", " + this.formatPatternEuropean(DateFormatter.DatePattern.ShortDatePattern.INSTANCE, date) + " | " + this.formatEuropean(DateFormatStyle.HOUR_INTERVAL, date, endDate);
         break;
      case FULL_DATE:
         result = this.formatPatternEuropean(DateFormatter.DatePattern.FullDatePattern.INSTANCE, date);
         break;
      case ABBREVIATED_DATE:
         result = this.formatPatternEuropean(DateFormatter.DatePattern.AbbreviatedDatePattern.INSTANCE, date);
         break;
      case FULL_DATE_HOUR:
         result = this.formatPatternEuropean(DateFormatter.DatePattern.FullDatePattern.INSTANCE, date) + " at " + this.formatPatternEuropean(DateFormatter.DatePattern.HourPattern.INSTANCE, date);
         break;
      case FULL_DATE_NAME:
         result = this.formatPatternEuropean(DateFormatter.DatePattern.WeekdayPattern.INSTANCE, date) + ", " + this.formatPatternEuropean(DateFormatter.DatePattern.FullDatePattern.INSTANCE, date);
         break;
      case ORDINAL:
         // Day-first ordinal: the day with its suffix, then the month abbreviation, so day 1
         // starts with "1st".
         result = this.formatOrdinal(this.formatPatternEuropean(DateFormatter.DatePattern.OrdinalPattern.INSTANCE, date), date);
         break;
      case ORDINAL_YEAR:
         // Uses mask 4 like the American branch, so the ordinal part ignores endDate and the year
         // follows after a space.
         result = formatEuropeanDefault(this, DateFormatStyle.ORDINAL, date, (Date)null, 4, (Object)null) + " " + this.formatPatternEuropean(DateFormatter.DatePattern.YearPattern.INSTANCE, date);
         break;
      case DAY_LONG:
         result = this.formatPatternEuropean(DateFormatter.DatePattern.LongDayPattern.INSTANCE, date);
         break;
      case DAY_IN_MONTH:
         result = this.formatPatternEuropean(DateFormatter.DatePattern.DayOfMonthPattern.INSTANCE, date);
         break;
      case MONTH:
         result = this.formatPatternEuropean(DateFormatter.DatePattern.MonthPattern.INSTANCE, date);
         break;
      case FULL_DATE_TIME:
         result = this.formatPatternEuropean(DateFormatter.DatePattern.FullDateTimePattern.INSTANCE, date);
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      return result;
   }

   /**
    * The clock choice is read only when this format is built. A later settings change shows up
    * only after the maps are rebuilt by onParamsUpdated.
    */
   public final SimpleDateFormat createUsDateTimeFormat() {
      SimpleDateFormat format;
      if (this.is24HourClock()) {
         format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", this.locale);
      } else {
         format = new SimpleDateFormat("MM/dd/yyyy h:mm:ss a", this.locale);
      }

      return format;
   }

   /**
    * Day-first counterpart of createUsDateTimeFormat, with day and month swapped and the same
    * 24-hour or AM/PM choice.
    */
   public final SimpleDateFormat createEuDateTimeFormat() {
      SimpleDateFormat format;
      if (this.is24HourClock()) {
         format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", this.locale);
      } else {
         format = new SimpleDateFormat("dd/MM/yyyy h:mm:ss a", this.locale);
      }

      return format;
   }

   /**
    * For a time of 21:05, this prints "21:05" in 24-hour mode and "9:05 PM" otherwise. The same
    * object type serves both maps' HourPattern entries.
    */
   public final SimpleDateFormat createTimeFormat() {
      SimpleDateFormat format;
      if (this.is24HourClock()) {
         format = new SimpleDateFormat("HH:mm", this.locale);
      } else {
         format = new SimpleDateFormat("h:mm a", this.locale);
      }

      return format;
   }

   /**
    * Days 11, 12 and 13 take "th". Other days use their last digit: 1, 21 and 31 give "st", 2 and
    * 22 give "nd", 3 and 23 give "rd", and the rest give "th". The 11–13 test must come first, or
    * 11 would get "st" from its last digit.
    */
   public final String ordinalSuffix(int day) {
      String suffix;
      if (11 <= day && day < 14) {
         suffix = "th";
      } else {
         switch(day % 10) {
         case 1:
            suffix = "st";
            break;
         case 2:
            suffix = "nd";
            break;
         case 3:
            suffix = "rd";
            break;
         default:
            suffix = "th";
         }
      }

      return suffix;
   }

   /**
    * A given profile decides alone, even when AppConfig says otherwise.
    */
   public final boolean is24HourClock() {
      boolean use24Hour;
      if (this.profile != null) {
         use24Hour = this.profile.is24HourFormat();
      } else {
         use24Hour = this.getSettings().isFormat24hEnabled();
      }

      return use24Hour;
   }

   /**
    * Falls back to AppConfig when there is no profile or when the profile's zone id is null.
    */
   public final String getTimeZoneId() {
      String zoneId;
      if (this.profile != null) {
         String profileZoneId = this.profile.getTimezone();
         if (profileZoneId != null) {
            zoneId = profileZoneId;
            return zoneId;
         }
      }

      zoneId = this.getSettings().getTimeZone();
      return zoneId;
   }

   // The ordinal patterns leave a '%s' placeholder that is filled with the day's suffix.
   public final String formatOrdinal(String pattern, Date date) {
      // Reads the day through a Calendar in this.timeZone, so it agrees with the day the zoned
      // format printed.
      int dayOfMonth = this.getCalendar(date).get(Calendar.DAY_OF_MONTH);
      // Runs String.format on the formatted text with a single argument, the suffix. Any other %
      // sequence in that text would also be treated as a format specifier.
      pattern = String.format(pattern, Arrays.copyOf(new Object[]{this.ordinalSuffix(dayOfMonth)}, 1));
      return pattern;
   }

   /**
    * Creates fresh format objects and overwrites the existing map entries. The new objects start
    * in the JVM default zone until applyTimeZone runs again.
    */
   public final void initAmericanFormats() {
      this.americanFormats.put(DateFormatter.DatePattern.WeekdayPattern.INSTANCE, new SimpleDateFormat("EE", this.locale));
      this.americanFormats.put(DateFormatter.DatePattern.DayOfMonthPattern.INSTANCE, new SimpleDateFormat("dd", this.locale));
      this.americanFormats.put(DateFormatter.DatePattern.MonthPattern.INSTANCE, new SimpleDateFormat("MMM", this.locale));
      this.americanFormats.put(DateFormatter.DatePattern.ShortDatePattern.INSTANCE, new SimpleDateFormat("MMM d", this.locale));
      this.americanFormats.put(DateFormatter.DatePattern.HourPattern.INSTANCE, this.createTimeFormat());
      this.americanFormats.put(DateFormatter.DatePattern.FullDatePattern.INSTANCE, new SimpleDateFormat("MMM d, yyyy", this.locale));
      this.americanFormats.put(DateFormatter.DatePattern.AbbreviatedDatePattern.INSTANCE, new SimpleDateFormat("EEE, dd MMM", this.locale));
      // SimpleDateFormat prints the quoted '%s' literally, which leaves the placeholder that
      // formatOrdinal fills in.
      this.americanFormats.put(DateFormatter.DatePattern.OrdinalPattern.INSTANCE, new SimpleDateFormat("MMM d'%s'", this.locale));
      this.americanFormats.put(DateFormatter.DatePattern.LongDayPattern.INSTANCE, new SimpleDateFormat("EEEE, MMMM d", this.locale));
      this.americanFormats.put(DateFormatter.DatePattern.YearPattern.INSTANCE, new SimpleDateFormat("yyyy", this.locale));
      this.americanFormats.put(DateFormatter.DatePattern.FullDateTimePattern.INSTANCE, this.createUsDateTimeFormat());
   }

   /**
    * Same keys as initAmericanFormats. Only the short date, full date, ordinal, long day and full
    * date-time patterns use day-first ordering.
    */
   public final void initEuropeanFormats() {
      this.europeanFormats.put(DateFormatter.DatePattern.WeekdayPattern.INSTANCE, new SimpleDateFormat("EE", this.locale));
      this.europeanFormats.put(DateFormatter.DatePattern.DayOfMonthPattern.INSTANCE, new SimpleDateFormat("dd", this.locale));
      this.europeanFormats.put(DateFormatter.DatePattern.MonthPattern.INSTANCE, new SimpleDateFormat("MMM", this.locale));
      this.europeanFormats.put(DateFormatter.DatePattern.ShortDatePattern.INSTANCE, new SimpleDateFormat("d MMM", this.locale));
      this.europeanFormats.put(DateFormatter.DatePattern.HourPattern.INSTANCE, this.createTimeFormat());
      this.europeanFormats.put(DateFormatter.DatePattern.FullDatePattern.INSTANCE, new SimpleDateFormat("d MMM, yyyy", this.locale));
      this.europeanFormats.put(DateFormatter.DatePattern.AbbreviatedDatePattern.INSTANCE, new SimpleDateFormat("EEE, dd MMM", this.locale));
      // The day comes first here, so the suffix placeholder sits between the day and the month
      // abbreviation.
      this.europeanFormats.put(DateFormatter.DatePattern.OrdinalPattern.INSTANCE, new SimpleDateFormat("d'%s' MMM", this.locale));
      this.europeanFormats.put(DateFormatter.DatePattern.LongDayPattern.INSTANCE, new SimpleDateFormat("EEEE, d MMMM", this.locale));
      this.europeanFormats.put(DateFormatter.DatePattern.YearPattern.INSTANCE, new SimpleDateFormat("yyyy", this.locale));
      this.europeanFormats.put(DateFormatter.DatePattern.FullDateTimePattern.INSTANCE, this.createEuDateTimeFormat());
   }

   /**
    * Chooses a zone, stores it in timeZone, then sets it on each stored format in both maps. The
    * null checks skip any pattern that is not in a map.
    */
   public final void applyTimeZone(boolean useEventTimeZone) {
      TimeZone zone;
      if (useEventTimeZone) {
         // TimeZone.getTimeZone returns GMT for an id it does not recognise, so an unknown zone id
         // silently formats in GMT.
         zone = TimeZone.getTimeZone(this.getTimeZoneId());
      } else {
         zone = TimeZone.getDefault();
      }

      this.timeZone = zone;
      Object format = this.americanFormats.get(DateFormatter.DatePattern.WeekdayPattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.americanFormats.get(DateFormatter.DatePattern.DayOfMonthPattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.americanFormats.get(DateFormatter.DatePattern.MonthPattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.americanFormats.get(DateFormatter.DatePattern.ShortDatePattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.americanFormats.get(DateFormatter.DatePattern.HourPattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.americanFormats.get(DateFormatter.DatePattern.FullDatePattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.americanFormats.get(DateFormatter.DatePattern.OrdinalPattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.americanFormats.get(DateFormatter.DatePattern.LongDayPattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.americanFormats.get(DateFormatter.DatePattern.YearPattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.americanFormats.get(DateFormatter.DatePattern.FullDateTimePattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.americanFormats.get(DateFormatter.DatePattern.AbbreviatedDatePattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.americanFormats.get(DateFormatter.DatePattern.FullDateTimePattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.europeanFormats.get(DateFormatter.DatePattern.ShortDatePattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.europeanFormats.get(DateFormatter.DatePattern.HourPattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.europeanFormats.get(DateFormatter.DatePattern.WeekdayPattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.europeanFormats.get(DateFormatter.DatePattern.DayOfMonthPattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.europeanFormats.get(DateFormatter.DatePattern.MonthPattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.europeanFormats.get(DateFormatter.DatePattern.FullDatePattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.europeanFormats.get(DateFormatter.DatePattern.OrdinalPattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.europeanFormats.get(DateFormatter.DatePattern.LongDayPattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.europeanFormats.get(DateFormatter.DatePattern.YearPattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.europeanFormats.get(DateFormatter.DatePattern.FullDateTimePattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.europeanFormats.get(DateFormatter.DatePattern.AbbreviatedDatePattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
      format = this.europeanFormats.get(DateFormatter.DatePattern.FullDateTimePattern.INSTANCE);
      if (format != null) {
         ((SimpleDateFormat)format).setTimeZone(this.timeZone);
      }
   }

   /**
    * Returns a new Calendar on each call, set to the last applied zone.
    */
   public final Calendar getCalendar(Date date) {
      Calendar calendar = Calendar.getInstance(this.timeZone);
      calendar.setTime(date);
      return calendar;
   }

   /**
    * Sticky subscription on the main thread. The most recent posted event of this type is also
    * delivered when the instance registers, and each delivery rebuilds both maps so clock-format
    * changes take effect.
    */
   @Subscribe(
      sticky = true,
      threadMode = ThreadMode.MAIN
   )
   public final void onParamsUpdated(ReservedStub event) {
      this.initEuropeanFormats();
      this.initAmericanFormats();
   }

   /**
    * Marker type used only as a map key. Each subclass is reached through its single static
    * INSTANCE, so one key exists per pattern.
    */
   public abstract static class DatePattern {
      public DatePattern() {
      }

      public DatePattern(DefaultConstructorMarker marker) {
         this();
      }

      public static final class AbbreviatedDatePattern extends DateFormatter.DatePattern {
         public static final DateFormatter.DatePattern.AbbreviatedDatePattern INSTANCE;

         static {
            DateFormatter.DatePattern.AbbreviatedDatePattern instance = new DateFormatter.DatePattern.AbbreviatedDatePattern();
            INSTANCE = instance;
         }

         public AbbreviatedDatePattern() {
            super((DefaultConstructorMarker)null);
         }
      }

      public static final class WeekdayPattern extends DateFormatter.DatePattern {
         public static final DateFormatter.DatePattern.WeekdayPattern INSTANCE;

         static {
            DateFormatter.DatePattern.WeekdayPattern instance = new DateFormatter.DatePattern.WeekdayPattern();
            INSTANCE = instance;
         }

         public WeekdayPattern() {
            super((DefaultConstructorMarker)null);
         }
      }

      public static final class DayOfMonthPattern extends DateFormatter.DatePattern {
         public static final DateFormatter.DatePattern.DayOfMonthPattern INSTANCE;

         static {
            DateFormatter.DatePattern.DayOfMonthPattern instance = new DateFormatter.DatePattern.DayOfMonthPattern();
            INSTANCE = instance;
         }

         public DayOfMonthPattern() {
            super((DefaultConstructorMarker)null);
         }
      }

      public static final class LongDayPattern extends DateFormatter.DatePattern {
         public static final DateFormatter.DatePattern.LongDayPattern INSTANCE;

         static {
            DateFormatter.DatePattern.LongDayPattern instance = new DateFormatter.DatePattern.LongDayPattern();
            INSTANCE = instance;
         }

         public LongDayPattern() {
            super((DefaultConstructorMarker)null);
         }
      }

      public static final class FullDatePattern extends DateFormatter.DatePattern {
         public static final DateFormatter.DatePattern.FullDatePattern INSTANCE;

         static {
            DateFormatter.DatePattern.FullDatePattern instance = new DateFormatter.DatePattern.FullDatePattern();
            INSTANCE = instance;
         }

         public FullDatePattern() {
            super((DefaultConstructorMarker)null);
         }
      }

      public static final class FullDateTimePattern extends DateFormatter.DatePattern {
         public static final DateFormatter.DatePattern.FullDateTimePattern INSTANCE;

         static {
            DateFormatter.DatePattern.FullDateTimePattern instance = new DateFormatter.DatePattern.FullDateTimePattern();
            INSTANCE = instance;
         }

         public FullDateTimePattern() {
            super((DefaultConstructorMarker)null);
         }
      }

      public static final class HourPattern extends DateFormatter.DatePattern {
         public static final DateFormatter.DatePattern.HourPattern INSTANCE;

         static {
            DateFormatter.DatePattern.HourPattern instance = new DateFormatter.DatePattern.HourPattern();
            INSTANCE = instance;
         }

         public HourPattern() {
            super((DefaultConstructorMarker)null);
         }
      }

      public static final class MonthPattern extends DateFormatter.DatePattern {
         public static final DateFormatter.DatePattern.MonthPattern INSTANCE;

         static {
            DateFormatter.DatePattern.MonthPattern instance = new DateFormatter.DatePattern.MonthPattern();
            INSTANCE = instance;
         }

         public MonthPattern() {
            super((DefaultConstructorMarker)null);
         }
      }

      public static final class OrdinalPattern extends DateFormatter.DatePattern {
         public static final DateFormatter.DatePattern.OrdinalPattern INSTANCE;

         static {
            DateFormatter.DatePattern.OrdinalPattern instance = new DateFormatter.DatePattern.OrdinalPattern();
            INSTANCE = instance;
         }

         public OrdinalPattern() {
            super((DefaultConstructorMarker)null);
         }
      }

      public static final class ShortDatePattern extends DateFormatter.DatePattern {
         public static final DateFormatter.DatePattern.ShortDatePattern INSTANCE;

         static {
            DateFormatter.DatePattern.ShortDatePattern instance = new DateFormatter.DatePattern.ShortDatePattern();
            INSTANCE = instance;
         }

         public ShortDatePattern() {
            super((DefaultConstructorMarker)null);
         }
      }

      public static final class YearPattern extends DateFormatter.DatePattern {
         public static final DateFormatter.DatePattern.YearPattern INSTANCE;

         static {
            DateFormatter.DatePattern.YearPattern instance = new DateFormatter.DatePattern.YearPattern();
            INSTANCE = instance;
         }

         public YearPattern() {
            super((DefaultConstructorMarker)null);
         }
      }
   }
}
