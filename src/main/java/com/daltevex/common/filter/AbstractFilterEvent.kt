/*
 * Base for filter events that adds nothing to the FilterEvent interface.
 */
package com.daltevex.common.filter

abstract class AbstractFilterEvent<E> : FilterEvent<E>
