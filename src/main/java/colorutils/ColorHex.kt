package colorutils

/** A colour's RGB part in hex digits, e.g. "535357". */
object ColorHex {
    fun toHex(color: Int): String = "%06X".format(color and 0xFFFFFF)
}
