package kf0

/** The screen trail's tag logger under the obfuscated name the cart screen's logger calls. */
object a_2 {
    fun b(tag: String) = logging.DebugLogger.log(tag)
}
