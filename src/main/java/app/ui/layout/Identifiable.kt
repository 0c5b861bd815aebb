/*
 * Contract for objects that expose two non-null names, a primary and a secondary one.
 */
package app.ui.layout

interface Identifiable {
    fun getPrimaryName(): String
    fun getSecondaryName(): String
}
