/*
 * Evaluates audience-filter conditions and returns a three-state Boolean, where null means the
 * filter is incomplete, malformed or does not apply. evaluateStringFilter prepares a string
 * filter's operands and passes them to matchString. evaluateDouble, evaluateLong and
 * evaluateNumericString convert their input to BigDecimal and pass it to compareNumber with an
 * equality tolerance. negate then flips a non-null result by a flag. Subclasses supply the id,
 * case sensitivity and negation.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzfp;
import com.google.android.gms.internal.measurement.zzfv;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class AudienceFilter {
    public final int type;
    public final String name;
    public Boolean booleanResult;
    public Boolean doubleResult;
    public Long longResult;
    public Long secondLongResult;

    public AudienceFilter(String str, int i) {
        this.name = str;
        this.type = i;
    }

    /**
     * Matches str by type i: 2 is a full regex match against str3, 3 is a prefix, 4 a suffix, 5 a
     * substring, 6 exact equality and 7 membership in list; any other type gives null. Type 7
     * needs a non-empty list, and every other type needs a non-null str2. When z is false, every
     * type except 2 upper-cases str in the English locale, so str2 and list must already be
     * upper-cased. Type 2 instead compiles the pattern with case-insensitive flags. An invalid
     * regex is logged as a warning and yields null.
     */
    public static Boolean matchString(String str, int i, boolean z, String str2, List list, String str3, MeasurementLog measurementLog) {
        if (i == 7) {
            if (list == null || list.isEmpty()) {
                return null;
            }
        } else if (str2 == null) {
            return null;
        }
        if (!z && i != 2) {
            str = str.toUpperCase(Locale.ENGLISH);
        }
        // Shifts the type down by one, so case 1 handles type 2 and case 6 handles type 7.
        switch (i - 1) {
            case 1:
                if (str3 == null) {
                    return null;
                }
                // CASE_INSENSITIVE | UNICODE_CASE
                int flags = !z ? 66 : 0;
                try {
                    return Boolean.valueOf(Pattern.compile(str3, flags).matcher(str).matches());
                } catch (PatternSyntaxException unused) {
                    if (measurementLog != null) {
                        measurementLog.warning().log("Invalid regular expression in REGEXP audience filter. expression", str3);
                    }
                    return null;
                }
            case 2:
                return Boolean.valueOf(str.startsWith(str2));
            case 3:
                return Boolean.valueOf(str.endsWith(str2));
            case 4:
                return Boolean.valueOf(str.contains(str2));
            case 5:
                return Boolean.valueOf(str.equals(str2));
            case 6:
                if (list == null) {
                    return null;
                }
                return Boolean.valueOf(list.contains(str));
            default:
                return null;
        }
    }

    /**
     * Compares bigDecimal by the operator zzm(): 2 is less than zzc(), 3 is greater than zzc(), 4
     * is equal to zzc(), and 5 is inclusive between zze() and zzd(). It returns null when zzg() is
     * false, the operator is 1 or unknown, the presence check for that operator fails, or a bound
     * is not numeric. Comparison uses compareTo, so scale is ignored and 5.0 equals 5.
     */
    public static Boolean compareNumber(BigDecimal bigDecimal, zzfp zzfpVar, double d) {
        BigDecimal lowerBound;
        BigDecimal upperBound;
        BigDecimal comparand;
        Preconditions4.checkNotNull(zzfpVar);
        if (!zzfpVar.zzg() || zzfpVar.zzm() == 1) {
            return null;
        }
        if (zzfpVar.zzm() == 5) {
            if (!zzfpVar.zzk() || !zzfpVar.zzj()) {
                return null;
            }
        } else if (!zzfpVar.zzh()) {
            return null;
        }
        int iZzm = zzfpVar.zzm();
        if (zzfpVar.zzm() == 5) {
            if (!NumberChecks.isNumeric(zzfpVar.zze()) || !NumberChecks.isNumeric(zzfpVar.zzd())) {
                return null;
            }
            try {
                lowerBound = new BigDecimal(zzfpVar.zze());
                upperBound = new BigDecimal(zzfpVar.zzd());
                comparand = null;
            } catch (NumberFormatException unused) {
                return null;
            }
        } else {
            if (!NumberChecks.isNumeric(zzfpVar.zzc())) {
                return null;
            }
            try {
                comparand = new BigDecimal(zzfpVar.zzc());
                lowerBound = null;
                upperBound = null;
            } catch (NumberFormatException unused2) {
                return null;
            }
        }
        if (iZzm == 5) {
            if (lowerBound == null) {
                return null;
            }
        } else if (comparand == null) {
            return null;
        }
        int i2 = iZzm - 1;
        if (i2 != 1) {
            if (i2 == 2) {
                if (comparand == null) {
                    return null;
                }
                return Boolean.valueOf(bigDecimal.compareTo(comparand) > 0);
            }
            if (i2 == 3) {
                if (comparand == null) {
                    return null;
                }
                // A non-zero d widens equality to the open range comparand ± 2d. For example, with
                // comparand 10 and d 0.5, values strictly between 9 and 11 match, but 9 and 11 do
                // not.
                if (d != 0.0d) {
                    return Boolean.valueOf(bigDecimal.compareTo(comparand.subtract(new BigDecimal(d).multiply(new BigDecimal(2)))) > 0 && bigDecimal.compareTo(comparand.add(new BigDecimal(d).multiply(new BigDecimal(2)))) < 0);
                }
                return Boolean.valueOf(bigDecimal.compareTo(comparand) == 0);
            }
            if (i2 != 4) {
                return null;
            }
            if (lowerBound == null) {
                return null;
            }
            return Boolean.valueOf(bigDecimal.compareTo(lowerBound) >= 0 && bigDecimal.compareTo(upperBound) <= 0);
        }
        if (comparand == null) {
            return null;
        }
        return Boolean.valueOf(bigDecimal.compareTo(comparand) < 0);
    }

    public abstract int getId();

    public abstract boolean isCaseSensitive();

    public abstract boolean isNegated();

    /**
     * Returns null for a null input, when zzi() is false, for operator 1, or when the operand is
     * missing: zza() of 0 for operator 7, otherwise a false zzh(). When zzf() is false, zzd() and
     * every list entry are upper-cased in the English locale to line up with matchString
     * upper-casing the input. Operators 2 and 7 keep zzd() as is. The raw zzd() is passed as the
     * regex only for operator 2.
     */
    public static Boolean evaluateStringFilter(String str, zzfv zzfvVar, MeasurementLog measurementLog) {
        Preconditions4.checkNotNull(zzfvVar);
        if (str == null || !zzfvVar.zzi() || zzfvVar.zzj() == 1) {
            return null;
        }
        if (zzfvVar.zzj() == 7 ? zzfvVar.zza() == 0 : !zzfvVar.zzh()) {
            return null;
        }
        int iZzj = zzfvVar.zzj();
        boolean zZzf = zzfvVar.zzf();
        String strZzd = (zzfvVar.zzf() || zzfvVar.zzj() == 2 || zzfvVar.zzj() == 7) ? zzfvVar.zzd() : zzfvVar.zzd().toUpperCase(Locale.ENGLISH);
        List listUnmodifiableList = null;
        if (zzfvVar.zza() != 0) {
            listUnmodifiableList = zzfvVar.zze();
            if (!zzfvVar.zzf()) {
                // Builds a new upper-cased list and wraps it unmodifiable, so the list returned by
                // zze() is not altered.
                ArrayList arrayList = new ArrayList(listUnmodifiableList.size());
                Iterator it = listUnmodifiableList.iterator();
                while (it.hasNext()) {
                    arrayList.add(((String) it.next()).toUpperCase(Locale.ENGLISH));
                }
                listUnmodifiableList = Collections.unmodifiableList(arrayList);
            }
        }
        return matchString(str, iZzj, zZzf, strZzd, listUnmodifiableList, zzfvVar.zzj() == 2 ? zzfvVar.zzd() : null, measurementLog);
    }

    /**
     * Math.ulp(d) sets the tolerance, so operator 4 accepts values within two ulps of the
     * comparand; for d = 1.0 that is 2^-51. NaN or infinity makes new BigDecimal throw, which
     * yields null.
     */
    public static Boolean evaluateDouble(double d, zzfp zzfpVar) {
        try {
            return compareNumber(new BigDecimal(d), zzfpVar, Math.ulp(d));
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    /**
     * A long converts to BigDecimal exactly, so equality uses zero tolerance.
     */
    public static Boolean evaluateLong(long j, zzfp zzfpVar) {
        try {
            return compareNumber(new BigDecimal(j), zzfpVar, 0.0d);
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    /**
     * Strings rejected by NumberChecks.isNumeric return null before parsing; a parse failure after
     * that check also yields null.
     */
    public static Boolean evaluateNumericString(String str, zzfp zzfpVar) {
        if (!NumberChecks.isNumeric(str)) {
            return null;
        }
        try {
            return compareNumber(new BigDecimal(str), zzfpVar, 0.0d);
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    /**
     * Computes bool XOR z, so true with z true gives false. A null result stays null, and an
     * undecidable filter stays undecidable after negation.
     */
    public static Boolean negate(Boolean bool, boolean z) {
        if (bool == null) {
            return null;
        }
        return Boolean.valueOf(bool.booleanValue() != z);
    }
}
