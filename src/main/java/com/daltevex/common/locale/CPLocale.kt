package com.daltevex.common.locale

import java.util.Locale

/**
 * Wraps a java.util.Locale and exposes the same instance it was given.
 */
class CPLocale(val locale: Locale)
