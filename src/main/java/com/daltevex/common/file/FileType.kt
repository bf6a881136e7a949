/*
 * Describes one kind of file by a display label and its filename extensions.
 */
package com.daltevex.common.file

/**
 * A kind of file: a label and the extensions that mark it.
 */
interface FileType {
    val description: String
    val extensions: Array<String>
}
