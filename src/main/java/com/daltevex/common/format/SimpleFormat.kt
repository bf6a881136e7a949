/*
 * Adapts a pair of lambdas into a CPFormat<Any>. format and formatHtml run the formatter, and
 * parse runs the parser after rejecting null. The pattern is read back from nativeFormat when that
 * is a DecimalFormat or a SimpleDateFormat.
 */
package com.daltevex.common.format

import java.text.DecimalFormat
import java.text.Format
import java.text.SimpleDateFormat

/**
 * A format made of a function that shows a value and one that parses the text back. FormatFactory
 * builds every format of the library on it.
 *
 * @param className simple name of the class that parse returns
 * @param nativeFormat the java.text.Format in use, or null
 */
class SimpleFormat(
    private val className: String,
    override val horizontalAlignment: CPFormat.HorizontalAlignment,
    override val nativeFormat: Format?,
    private val formatter: (Any) -> String,
    private val parser: (String) -> Any
) : CPFormat<Any> {

    override val pattern: String?
        get() = when (nativeFormat) {
            is DecimalFormat -> nativeFormat.toPattern()
            is SimpleDateFormat -> nativeFormat.toPattern()
            else -> null
        }

    /**
     * Ignores the value and returns the name given at construction.
     */
    override fun getClassName(value: Any): String = className

    override fun format(value: Any): String = formatter(value)

    override fun formatHtml(value: Any, htmlSupported: Boolean): String {
        val text = format(value)
        // Escapes & first, so the & inside the entities added later for < and > isn't escaped
        // again. For example, a&b becomes a&amp;b and <x> becomes &lt;x&gt;. Quotes are left as
        // they are.
        return if (htmlSupported) text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") else text
    }

    override fun parse(text: String?): Any {
        // Null text throws ParsingException at offset 0 before the parser runs, so the parser only
        // ever gets non-null text. Exceptions the parser throws are not caught here.
        return parser(text ?: throw CPFormat.ParsingException("No text to parse", 0))
    }
}
