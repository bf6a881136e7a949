/*
 * Wraps a java.io.File in a property that callers may reassign.
 */
package com.daltevex.common.file

import java.io.File

class CPFile(
        var nativeFile: File) {
}
