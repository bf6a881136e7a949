/*
 * Singleton file type whose only supported extension is mtm.
 */
package com.daltevex.common.file

object TreeMapFileType: AbstractFileType("Acme TreeMap", arrayOf("mtm"))
