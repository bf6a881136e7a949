/*
 * Stores one attribute's qualified name and value as read-only properties.
 */
package com.daltevex.persistence

internal class DefaultAttribute(
    override val qualifiedName: String,
    override val value: String
) : Attribute
