package com.daltevex.common.format

import com.daltevex.common.date.CPTimeZone
import com.daltevex.common.locale.CPLocale

/**
 *
 *
 * Factory Class for [CPFormat].
 *
 *
 */
class FormatFactory {
    fun createOrdinalFormat(): CPFormat<Any> {
        TODO("Not yet implemented")
    }

    fun createMilionFormat(decimalFormat: CPFormat<Any>): CPFormat<Any> {
        TODO("Not yet implemented")
    }

    fun createDecimalFormat(): CPFormat<Any> {
        TODO("Not yet implemented")
    }

    fun createDecimalFormat(fractionDigits: Int): CPFormat<Any> {
        TODO("Not yet implemented")
    }

    fun createDecimalFormat(
            fractionDigits: Int,
            pre: String?,
            post: String?,
            rounding: Double,
            factor: Double
    ): CPFormat<Any> {
        TODO("Not yet implemented")
    }

    fun createIntegerFormat(): CPFormat<Any> {
        TODO("Not yet implemented")
    }

    fun createIntegerFormat(pre: String?, post: String?, rounding: Double): CPFormat<Any> {
        TODO("Not yet implemented")
    }

    fun createPercentDecimalFormat(fractionDigits: Int): CPFormat<Any> {
        TODO("Not yet implemented")
    }

    fun createPercentDecimalFormat(fractionDigits: Int, rounding: Double): CPFormat<Any> {
        TODO("Not yet implemented")
    }

    fun createStarFormat(): CPFormat<Any> {
        TODO("Not yet implemented")
    }

    fun createStarFormat(na: String?): CPFormat<Any> {
        TODO("Not yet implemented")
    }

    fun createBooleanFormat(): CPFormat<Any> {
        TODO("Not yet implemented")
    }

    fun createDateFormat(): CPFormat<Any> {
        TODO("Not yet implemented")
    }

    fun createDateTimeFormat(): CPFormat<Any> {
        TODO("Not yet implemented")
    }

    fun createDateOrDateTimeFormat(): CPFormat<Any> {
        TODO("Not yet implemented")
    }

    fun createNumberFormat(pattern: String?): CPFormat<Any> {
        TODO("Not yet implemented")
    }

    fun createDateFormat(pattern: String?): CPFormat<Any> {
        TODO("Not yet implemented")
    }

    fun createDateFormat(pattern: String?, locale: CPLocale?): CPFormat<Any> {
        TODO("Not yet implemented")
    }

    fun createDateFormat(pattern: String?, locale: CPLocale?, zone: CPTimeZone?): CPFormat<Any> {
        TODO("Not yet implemented")
    }

    fun createFormat(pre: String?, post: String?): CPFormat<Any> {
        TODO("Not yet implemented")
    }

    companion object {
        /**
         * FormatFactory holds no state, so this one shared instance can serve every caller.
         */
        val instance: FormatFactory = FormatFactory()
    }
}
