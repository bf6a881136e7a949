/*
 * Lets callers copy between two arrays of the same type by naming the source, its start, the
 * target, its start and a count. A generic function handles object arrays, and eight overloads
 * handle each primitive array type. Every one of them turns the count into the exclusive end index
 * that copyInto takes and passes both positions through unchanged.
 */
package com.daltevex.common.collection

/**
 * Takes arguments in System.arraycopy order (src, srcPos, dst, dstPos, length) on top of copyInto,
 * whose end is exclusive: srcPos 2, size 3 copies indices 2 to 4. copyInto throws when a range
 * falls outside either array.
 */
inline fun <T> arraycopy(src: Array<T>, srcPos: Int, dst: Array<T>, dstPos: Int, size: Int) {
    // srcPos + size is plain Int addition, so size 0 copies nothing. A negative size gives an end
    // below the start, which copyInto rejects.
    src.copyInto(dst, dstPos, srcPos, srcPos + size)
}

/**
 * One overload per primitive array type, so elements are copied without boxing.
 */
inline fun arraycopy(src: BooleanArray, srcPos: Int, dst: BooleanArray, dstPos: Int, size: Int) {
    src.copyInto(dst, dstPos, srcPos, srcPos + size)
}

inline fun arraycopy(src: LongArray, srcPos: Int, dst: LongArray, dstPos: Int, size: Int) {
    src.copyInto(dst, dstPos, srcPos, srcPos + size)
}

inline fun arraycopy(src: ByteArray, srcPos: Int, dst: ByteArray, dstPos: Int, size: Int) {
    src.copyInto(dst, dstPos, srcPos, srcPos + size)
}

inline fun arraycopy(src: ShortArray, srcPos: Int, dst: ShortArray, dstPos: Int, size: Int) {
    src.copyInto(dst, dstPos, srcPos, srcPos + size)
}

inline fun arraycopy(src: CharArray, srcPos: Int, dst: CharArray, dstPos: Int, size: Int) {
    src.copyInto(dst, dstPos, srcPos, srcPos + size)
}

inline fun arraycopy(src: IntArray, srcPos: Int, dst: IntArray, dstPos: Int, size: Int) {
    src.copyInto(dst, dstPos, srcPos, srcPos + size)
}

inline fun arraycopy(src: FloatArray, srcPos: Int, dst: FloatArray, dstPos: Int, size: Int) {
    src.copyInto(dst, dstPos, srcPos, srcPos + size)
}

inline fun arraycopy(src: DoubleArray, srcPos: Int, dst: DoubleArray, dstPos: Int, size: Int) {
    src.copyInto(dst, dstPos, srcPos, srcPos + size)
}
