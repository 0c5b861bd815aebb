/*
 * Contract for any type that exposes a read-only string label.
 */
package app.common

interface Labeled {
    val label: String
}
