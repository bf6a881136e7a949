/*
 * Holds a java.util.TimeZone as a read-only property for callers.
 */
package com.daltevex.common.date

import java.util.TimeZone

class CPTimeZone(val timeZone: TimeZone)
