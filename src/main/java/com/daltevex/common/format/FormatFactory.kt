/*
 * Builds CPFormat objects for plain strings, numbers, percentages, stars, booleans and dates, each
 * a SimpleFormat given a type name, an alignment, an optional java.text format and a pair of
 * format and parse functions. Number builders go through numberFormat and date builders through
 * dateFormat, which wrap java.text formats. Their parse functions share the companion's parse,
 * which skips an optional prefix and suffix and turns an incomplete parse into a ParsingException
 * with an offset. The factory keeps no state of its own.
 */
package com.daltevex.common.format

import com.daltevex.common.date.CPTimeZone
import com.daltevex.common.format.CPFormat.HorizontalAlignment.Center
import com.daltevex.common.format.CPFormat.HorizontalAlignment.Left
import com.daltevex.common.format.CPFormat.HorizontalAlignment.Right
import com.daltevex.common.locale.CPLocale
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.Format
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 *
 *
 * Factory Class for [CPFormat].
 *
 *
 */
class FormatFactory {
    fun createOrdinalFormat(): CPFormat<Any> {
        return SimpleFormat("String", Left, null, { it.toString() }, { it })
    }

    fun createMilionFormat(decimalFormat: CPFormat<Any>): CPFormat<Any> {
        // Formats the value divided by a million with the given format and appends "M"; parsing
        // strips "M" and multiplies back. With createDecimalFormat(2) in an English locale,
        // 2500000 gives "2.50M".
        return SimpleFormat("Double", Right, decimalFormat.nativeFormat as? Format,
                { decimalFormat.format((it as Number).toDouble() / MILLION) + "M" },
                { (decimalFormat.parse(it.removeSuffix("M")) as Number).toDouble() * MILLION })
    }

    fun createDecimalFormat(): CPFormat<Any> {
        return createDecimalFormat(2)
    }

    fun createDecimalFormat(fractionDigits: Int): CPFormat<Any> {
        return createDecimalFormat(fractionDigits, null, null, 0.0, 1.0)
    }

    fun createDecimalFormat(
            fractionDigits: Int,
            pre: String?,
            post: String?,
            rounding: Double,
            factor: Double
    ): CPFormat<Any> {
        return numberFormat(fractionDigits, pre, post, rounding, factor, false)
    }

    fun createIntegerFormat(): CPFormat<Any> {
        return createIntegerFormat(null, null, 0.0)
    }

    fun createIntegerFormat(pre: String?, post: String?, rounding: Double): CPFormat<Any> {
        // Integers use no fraction digits and factor 1, and the parsed number is rounded to a
        // Long.
        return numberFormat(0, pre, post, rounding, 1.0, true)
    }

    fun createPercentDecimalFormat(fractionDigits: Int): CPFormat<Any> {
        return createPercentDecimalFormat(fractionDigits, 0.0)
    }

    fun createPercentDecimalFormat(fractionDigits: Int, rounding: Double): CPFormat<Any> {
        // Factor 100 with a "%" suffix: with one digit, 0.1234 formats as "12.3%", and "12.3%"
        // parses back to 0.123.
        return createDecimalFormat(fractionDigits, null, "%", rounding, 100.0)
    }

    fun createStarFormat(): CPFormat<Any> {
        return createStarFormat("")
    }

    fun createStarFormat(na: String?): CPFormat<Any> {
        val naText = na ?: ""
        return SimpleFormat("Double", Left, null, {
            val stars = (it as Number).toDouble()
            // A NaN value shows the na text; otherwise the value is rounded, so 2.6 gives three
            // stars.
            if (stars.isNaN()) naText else STAR.repeat(stars.roundToInt())
        }, { text ->
            val other = text.indexOfFirst { it.toString() != STAR }
            // The na text is checked first, so it parses to NaN even when it holds other
            // characters. Otherwise the first character that is not a star gives the error offset,
            // and the star count is the text length.
            if (text == naText) Double.NaN
            else if (other >= 0) throw CPFormat.ParsingException("Not a star: \"$text\"", other)
            else text.length.toDouble()
        })
    }

    fun createBooleanFormat(): CPFormat<Any> {
        // Either word is accepted in any case; any other text fails at offset 0.
        return SimpleFormat("Boolean", Center, null, { it.toString() }, { text ->
            if (text.equals("true", true)) true
            else if (text.equals("false", true)) false
            else throw CPFormat.ParsingException("Not a boolean: \"$text\"", 0)
        })
    }

    fun createDateFormat(): CPFormat<Any> {
        return createDateFormat(null, null, null)
    }

    fun createDateTimeFormat(): CPFormat<Any> {
        return dateFormat(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM), null)
    }

    fun createDateOrDateTimeFormat(): CPFormat<Any> {
        // A time of exactly midnight is shown with the date-only format, and parsing accepts
        // either form.
        return dateFormat(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM), DateFormat.getDateInstance(DateFormat.MEDIUM))
    }

    fun createNumberFormat(pattern: String?): CPFormat<Any> {
        val format = if (pattern == null) DecimalFormat() else DecimalFormat(pattern)
        // No prefix or suffix is stripped, and the parsed number is returned as a Double.
        return SimpleFormat("Double", Right, format, { format.format(it) }, { (parse(format, it, "", "") as Number).toDouble() })
    }

    fun createDateFormat(pattern: String?): CPFormat<Any> {
        return createDateFormat(pattern, null, null)
    }

    fun createDateFormat(pattern: String?, locale: CPLocale?): CPFormat<Any> {
        return createDateFormat(pattern, locale, null)
    }

    fun createDateFormat(pattern: String?, locale: CPLocale?, zone: CPTimeZone?): CPFormat<Any> {
        // Without a pattern, the medium date format of the locale.
        val javaLocale = locale?.locale ?: Locale.getDefault(Locale.Category.FORMAT)
        // Without a locale, the default locale for formatting is used.
        val format = if (pattern == null) DateFormat.getDateInstance(DateFormat.MEDIUM, javaLocale) else SimpleDateFormat(pattern, javaLocale)
        // dateFormat reads this zone back from the format, so midnight is judged in the same zone.
        if (zone != null) format.timeZone = zone.timeZone
        return dateFormat(format, null)
    }

    fun createFormat(pre: String?, post: String?): CPFormat<Any> {
        // Parsing strips pre and post only where the text has them, so text without them comes
        // back unchanged.
        return SimpleFormat("String", Left, null, { (pre ?: "") + it + (post ?: "") },
                { it.removePrefix(pre ?: "").removeSuffix(post ?: "") })
    }

    /**
     * The number times factor, rounded to the nearest multiple of rounding when rounding > 0, with
     * grouping and exactly fractionDigits fraction digits, between pre and post.
     */
    private fun numberFormat(
            fractionDigits: Int,
            pre: String?,
            post: String?,
            rounding: Double,
            factor: Double,
            integer: Boolean
    ): CPFormat<Any> {
        val format = DecimalFormat()
        format.isGroupingUsed = true
        format.minimumFractionDigits = fractionDigits
        format.maximumFractionDigits = fractionDigits
        return SimpleFormat(if (integer) "Long" else "Double", Right, format, {
            var number = (it as Number).toDouble() * factor
            // Rounds to the nearest multiple of rounding: 1234 with rounding 100 gives 1200.
            if (rounding > 0) number = Math.round(number / rounding) * rounding
            (pre ?: "") + format.format(number) + (post ?: "")
        }, {
            // Dividing by factor undoes the multiplication in format; any rounding applied in
            // format is not undone.
            val number = (parse(format, it, pre ?: "", post ?: "") as Number).toDouble() / factor
            if (integer) number.roundToLong() else number
        })
    }

    /**
     * With dateOnly, a date whose time of day is midnight is shown by dateOnly, and parse takes
     * either form.
     */
    private fun dateFormat(format: DateFormat, dateOnly: DateFormat?): CPFormat<Any> {
        return SimpleFormat("Date", Right, format, {
            // The calendar uses the format's zone, so midnight is judged in the zone the date is
            // shown in.
            val calendar = Calendar.getInstance(format.timeZone)
            calendar.time = it as Date
            val midnight = calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0 &&
                    calendar.get(Calendar.SECOND) == 0 && calendar.get(Calendar.MILLISECOND) == 0
            if (dateOnly != null && midnight) dateOnly.format(it) else format.format(it)
        }, {
            try {
                parse(format, it, "", "")
            } catch (e: CPFormat.ParsingException) {
                // Without a date-only form, the first error stands. Otherwise a failure of the
                // date-only parse replaces the first error.
                if (dateOnly == null) throw e
                parse(dateOnly, it, "", "")
            }
        })
    }

    companion object {
        /**
         * A shared factory; since it has no state, one instance serves all callers.
         */
        val instance: FormatFactory = FormatFactory()

        private const val MILLION = 1000000.0
        private const val STAR = "\u2605"

        /**
         * Parses the whole text with format, leaving out pre and post where the text has them.
         * Failing text throws a ParsingException at the offset where parsing failed.
         */
        private fun parse(format: Format, text: String, pre: String, post: String): Any {
            // pre is skipped only when the text starts with it.
            val start = if (text.startsWith(pre)) pre.length else 0
            // The length check keeps end from falling before start. For text "%" with pre "%" and
            // post "%", start is 1, and 1 - 1 = 0 is less than 1, so end stays at 1.
            val end = if (text.length - post.length >= start && text.endsWith(post)) text.length - post.length else text.length
            val position = ParsePosition(start)
            // The parser sees the text cut at end and starts at start, so pre and post never reach
            // it.
            val parsed = format.parseObject(text.substring(0, end), position)
            // A format may stop early and still return a value, as DecimalFormat does on "12abc".
            // Leftover characters before end therefore count as a failure.
            if (parsed == null || position.index < end) {
                // errorIndex is set when parsing fails outright; otherwise the offset is where
                // parsing stopped.
                val offset = if (position.errorIndex >= 0) position.errorIndex else position.index
                throw CPFormat.ParsingException("Unparseable: \"$text\"", offset)
            }
            return parsed
        }
    }
}
