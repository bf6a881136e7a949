/*
 * One name-value pair of a persisted element, with both parts held as strings.
 */
package com.daltevex.persistence

interface Attribute {
    val qualifiedName: String
    val value: String
}
