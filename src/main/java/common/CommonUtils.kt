package common

/** Failures of code that must not be reached. */
object CommonUtils {
    /** Throws: the caller reached a point that must not be reached. */
    @JvmStatic
    fun fail() {
        throw IllegalStateException("unreachable")
    }
}
