/*
 * Checks the formats that FormatFactory builds for numbers, stars, booleans, text and dates, and
 * the error offsets of failed parses. roundTrip asserts that formatting gives the expected text
 * and that parsing that text gives the value back. The companion sets the default locale to US and
 * the time zone to UTC for the whole class and restores the saved ones afterwards, so separators,
 * month names and times don't depend on the machine.
 */
package com.daltevex.common.format

import com.daltevex.common.date.CPTimeZone
import com.daltevex.common.locale.CPLocale
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class FormatFactoryTest {
    private val factory = FormatFactory.instance

    private fun roundTrip(format: CPFormat<Any>, value: Any, text: String) {
        assertEquals(text, format.format(value))
        assertEquals(value, format.parse(text))
    }

    @Test
    fun numberFormats() {
        // The last argument scales the value: 12345 times 0.001 is 12.345, shown with one decimal
        // as $12.3k. Parsing divides it back, and because of the rounding the result is 12300, not
        // 12345.
        val money = factory.createDecimalFormat(1, "$", "k", 0.0, 0.001)
        assertEquals("$12.3k", money.format(12345))
        assertEquals(12300.0, money.parse("$12.3k") as Double, 1e-9)
        // The defaults give two decimals with grouping, so 1234.5 shows as 1,234.50.
        roundTrip(factory.createDecimalFormat(), 1234.5, "1,234.50")
        roundTrip(factory.createDecimalFormat(0), 12.0, "12")
        // 1000.0 rounds to whole thousands here: 12345 shows as 12,000 t. Parsing that text gives
        // the Long 12000 rather than a Double.
        assertEquals("12,000 t", factory.createIntegerFormat(null, " t", 1000.0).format(12345))
        roundTrip(factory.createIntegerFormat(null, " t", 1000.0), 12000L, "12,000 t")
        roundTrip(factory.createIntegerFormat(), 42L, "42")
        val percent = factory.createPercentDecimalFormat(1)
        // Percent formats multiply by 100, so 0.256 shows as 25.6% and parses back to 0.256.
        assertEquals("25.6%", percent.format(0.256))
        assertEquals(0.256, percent.parse("25.6%") as Double, 1e-12)
        // A second argument of 10.0 rounds to tens of percent: 0.27 is 27 percent and shows as
        // 30%.
        assertEquals("30%", factory.createPercentDecimalFormat(0, 10.0).format(0.27))
        // The million wrapper divides by one million before the inner one-decimal format, so
        // 1500000.0 becomes 1.5M.
        roundTrip(factory.createMilionFormat(factory.createDecimalFormat(1)), 1500000.0, "1.5M")
        roundTrip(factory.createNumberFormat("0.00"), 3.25, "3.25")
        // The pattern comes back as #0.00 rather than the 0.00 passed in.
        assertEquals("#0.00", factory.createNumberFormat("0.00").pattern)
        // Integer formats report Long as the class of the value they parse.
        assertEquals("Long", factory.createIntegerFormat().getClassName(1L))
        assertEquals(CPFormat.HorizontalAlignment.Right, money.horizontalAlignment)
    }

    @Test
    fun otherFormats() {
        val stars = factory.createStarFormat("n/a")
        // 3.4 gives three stars, and three stars parse back to 3.0, not 3.4.
        assertEquals("\u2605\u2605\u2605", stars.format(3.4))
        assertEquals(3.0, stars.parse("\u2605\u2605\u2605"))
        // NaN shows as the text passed to createStarFormat, and that text parses back to NaN.
        assertEquals("n/a", stars.format(Double.NaN))
        assertTrue((stars.parse("n/a") as Double).isNaN())
        assertEquals(CPFormat.HorizontalAlignment.Left, stars.horizontalAlignment)
        val booleans = factory.createBooleanFormat()
        roundTrip(booleans, true, "true")
        // Parsing ignores case here, while the text yes is rejected further down.
        assertEquals(false, booleans.parse("FALSE"))
        assertEquals(CPFormat.HorizontalAlignment.Center, booleans.horizontalAlignment)
        val text = factory.createFormat("<", ">")
        roundTrip(text, "a&b", "<a&b>")
        // With HTML on, the added < and > are escaped along with the value, giving
        // &lt;a&amp;b&gt;. With HTML off, the plain text comes back.
        assertEquals("&lt;a&amp;b&gt;", text.formatHtml("a&b", true))
        assertEquals("<a&b>", text.formatHtml("a&b", false))
        roundTrip(factory.createOrdinalFormat(), "Medium", "Medium")
        assertNull(factory.createOrdinalFormat().pattern)
    }

    @Test
    fun dateFormats() {
        val midnight = Date(1704067200000L) // 2024-01-01T00:00:00Z
        // 13 hours and 5 minutes after the midnight value.
        val afternoon = Date(1704067200000L + 13 * 3600000L + 5 * 60000L)
        roundTrip(factory.createDateFormat(), midnight, "Jan 1, 2024")
        val dateTime = factory.createDateTimeFormat()
        // Only the round trip is checked, not the exact date-time text.
        assertEquals(afternoon, dateTime.parse(dateTime.format(afternoon)))
        val either = factory.createDateOrDateTimeFormat()
        // A value at midnight formats as a date alone, and any other time gets the date-time form.
        // Both forms parse back.
        assertEquals("Jan 1, 2024", either.format(midnight))
        assertEquals(dateTime.format(afternoon), either.format(afternoon))
        assertEquals(afternoon, either.parse(either.format(afternoon)))
        assertEquals(midnight, either.parse("Jan 1, 2024"))
        roundTrip(factory.createDateFormat("yyyy-MM-dd HH:mm"), afternoon, "2024-01-01 13:05")
        val german = factory.createDateFormat("d. MMMM yyyy HH:mm", CPLocale(Locale.GERMANY),
            CPTimeZone(TimeZone.getTimeZone("GMT+01:00")))
        // GMT+01:00 moves the 13:05 UTC value to 14:05, and the German locale supplies the month
        // name.
        roundTrip(german, afternoon, "1. Januar 2024 14:05")
        // Date formats report Date as the class of the value they parse.
        assertEquals("Date", german.getClassName(afternoon))
    }

    @Test
    fun failedParsingGivesTheOffset() {
        val error = assertThrows(CPFormat.ParsingException::class.java) {
            factory.createDecimalFormat(1, "$", null, 0.0, 1.0).parse("$12x")
        }
        // Parsing stops at x, the fourth character, so the error offset is 3.
        assertEquals(3, error.errorOffset)
        assertEquals(0, assertThrows(CPFormat.ParsingException::class.java) {
            factory.createDateFormat().parse("someday")
        }.errorOffset)
        assertEquals(1, assertThrows(CPFormat.ParsingException::class.java) {
            // Offset 1 points at the x after the single star.
            factory.createStarFormat().parse("\u2605x")
        }.errorOffset)
        assertThrows(CPFormat.ParsingException::class.java) { factory.createBooleanFormat().parse("yes") }
        // null text is rejected with ParsingException rather than passed on to the parser.
        assertThrows(CPFormat.ParsingException::class.java) { factory.createIntegerFormat().parse(null) }
    }

    companion object {
        /**
         * Saved when the class loads, before fixLocaleAndZone changes them, so
         * restoreLocaleAndZone can put back the machine's own settings.
         */
        private val locale = Locale.getDefault()
        private val zone = TimeZone.getDefault()

        @JvmStatic
        @BeforeAll
        fun fixLocaleAndZone() {
            Locale.setDefault(Locale.US)
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        }

        @JvmStatic
        @AfterAll
        fun restoreLocaleAndZone() {
            Locale.setDefault(locale)
            TimeZone.setDefault(zone)
        }
    }
}
