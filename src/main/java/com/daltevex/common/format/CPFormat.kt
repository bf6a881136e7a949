package com.daltevex.common.format

/**
 *
 *
 * Format class with for formatting and parsing of objects.
 *
 *
 */
interface CPFormat<T> {
    enum class HorizontalAlignment {
        Left,
        Center,
        Right
    }


    /**
     *
     *
     * Exception class to capture parsing exceptions.
     *
     *
     */
    class ParsingException : Exception {
        /**
         * Position in the parsed text where parsing failed. It stays 0 when the exception is built
         * with the no-argument constructor.
         */
        var errorOffset: Int = 0
            private set

        constructor() : super()

        /**
         * The message may be null, but the offset is always recorded.
         */
        constructor(s: String?, errorOffset: Int) : super(s) {
            this.errorOffset = errorOffset
        }

        companion object {
            private val serialVersionUID = 2703218443322787634L
        }
    }

    /**
     * Returns the class of the parsed objects.
     */
    fun getClassName(value: T): String?

    /**
     * Converts the given value to a string.
     *
     * @params value Input object.
     * @return Fomatted string.
     */
    fun format(value: T): String?

    /**
     * Converts the given value to a HTML string.
     *
     * @params value Input object.
     * @return Fomatted string.
     */
    fun formatHtml(value: T, htmlSupported: Boolean): String?

    /**
     * Parses the given string and returns an object.

     * @param text String to parse.
     * *
     * @return Parsed object.
     */
    fun parse(text: String?): T

    /**
     * Returns the pattern used to construct this object.
     */
    val pattern: String?

    /**
     * Returns a native format object if any, or null.
     */
    val nativeFormat: Any?

    /**
     * Returns the position how the object should be horizontally aligned in tables and text-components
     */
    val horizontalAlignment: HorizontalAlignment?
}
