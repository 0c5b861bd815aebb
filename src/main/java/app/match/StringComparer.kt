/*
 * Declares one comparison of a string against a pattern, returning an Int.
 */
package app.match

interface StringComparer {
    fun compare(string: String, pattern: String): Int
}
