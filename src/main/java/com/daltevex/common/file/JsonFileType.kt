/*
 * Singleton file type for JSON with the single extension json.
 */
package com.daltevex.common.file

object JsonFileType: AbstractFileType("JSON (JavaScript Object Notation)", arrayOf("json"))
