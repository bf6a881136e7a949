/*
 * A single selection whose element is read and written through the nullable selected.
 */
package com.daltevex.common.selection

interface MutableSingleSelection<E> : SingleSelection<E>, MutableSelection<E> {
    var selected: E?
}
