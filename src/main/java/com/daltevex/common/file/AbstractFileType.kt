package com.daltevex.common.file

/**
 * Base for file types made of a label and bare extensions, such as "json".
 */
open class AbstractFileType
/**
 * Creates a new file type.
 *
 * @param description the description
 * @param extensions the supported extensions
 */
(override val description: String, override val extensions: Array<String>) : FileType
