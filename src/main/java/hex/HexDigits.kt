package hex

/** The hexadecimal digits, lower case, that streams.toHexString writes. */
object HexDigits {
    val digits = "0123456789abcdef".toCharArray()
}
