/*
 * Helpers for buffer code that validate ranges, compare bytes and format a byte as two hex
 * characters.
 */
package streams

import hex.HexDigits
import okio.Buffer
import okio.ByteString

internal val defaultCursor = Buffer.UnsafeCursor()

public const val NOT_SET: Int = -1234567890

@Suppress("NOTHING_TO_INLINE")
internal inline fun ByteString.sizeOrDefault(position: Int): Int = if (position == NOT_SET) size else position

internal fun rangeEquals(
    bytesA: ByteArray,
    aOffset: Int,
    bytesB: ByteArray,
    bOffset: Int,
    byteCount: Int
): Boolean {
    for (i in 0 until byteCount) {
        if (bytesA[i + aOffset] != bytesB[i + bOffset]) return false
    }
    return true
}

internal fun checkOffsetAndCount(
    size: Long,
    offset: Long,
    byteCount: Long,
) {
    // The expression (offset or byteCount) is negative if either sign bit is set, so one test
    // covers both values, and size - offset avoids overflowing offset + byteCount. For example,
    // size 10, offset 4 and byteCount 7 throws because 6 < 7.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException(
            "size=$size offset=$offset byteCount=$byteCount",
        )
    }
}

internal fun toHexString(b: Byte): String {
    val array = CharArray(2)

    array[0] = HexDigits.digits[(b.toInt() shr 4 and 0xf)]
    array[1] = HexDigits.digits[(b.toInt() and 0xf)]

    return String(array)
}
