/*
 * Wraps java.time.YearMonth as a comparable, Java-serializable value, with kotlinx.serialization
 * using YearMonthSerializer. Out-of-range numbers surface as IllegalArgumentException, and bad
 * text parsed with the default format surfaces as DateTimeFormatException. Equality, hashing and
 * ordering all defer to the wrapped YearMonth.
 */
package app.core

import java.io.Serializable
import java.time.DateTimeException
import java.time.YearMonth
import java.time.format.DateTimeParseException
import kotlinx.datetime.DateTimeFormatException
import kotlinx.datetime.Month
import kotlinx.datetime.toJavaMonth
import kotlinx.datetime.toKotlinMonth
import kotlinx.serialization.KSerializer

@kotlinx.serialization.Serializable(with = YearMonthSerializer::class)
public class YearMonthValue(
    public val value: YearMonth
) : Comparable<YearMonthValue>, Serializable {
    // public constructors
    public constructor(year: Int, month: Int) : this(
        try {
            // The month must be 1 to 12. For example, (2024, 13) throws an
            // IllegalArgumentException wrapping the DateTimeException.
            YearMonth.of(year, month)
        } catch (e: DateTimeException) {
            throw IllegalArgumentException(e)
        }
    )

    public constructor(year: Int, month: Month) : this(
        try {
            YearMonth.of(year, month.toJavaMonth())
        } catch (e: DateTimeException) {
            throw IllegalArgumentException(e)
        }
    )

    /**
     * Orders by year first, then by month, so 2023-12 sorts before 2024-01.
     */
    override fun compareTo(other: YearMonthValue): Int = this.value.compareTo(other.value)

    public val month: Month
        get() = value.month.toKotlinMonth()

    public val year: Int
        get() = value.year

    override fun equals(other: Any?): Boolean =
        this === other || (other is YearMonthValue && this.value == other.value)

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = formatter.format(value)

    public companion object {
        public fun parse(
            input: CharSequence,
            format: Formatter<YearMonthValue> = Formats.DefaultFormat
        ): YearMonthValue {
            // This is an identity check. Only the DefaultFormat object takes this path, which
            // normalizes the input and then uses YearMonth.parse; every other format parses the
            // input itself.
            if (format === Formats.DefaultFormat) {
                return try {
                    YearMonthValue(YearMonth.parse(InputNormalizer.normalize(input.toString())))
                } catch (e: DateTimeParseException) {
                    throw DateTimeFormatException(e)
                }
            }

            return format.parse(input)
        }

        public fun serializer(): KSerializer<YearMonthValue> {
            return YearMonthSerializer
        }
    }

    public object Formats {
        public val DefaultFormat: Formatter<YearMonthValue>
            get() = defaultYearMonthFormat
    }
}
