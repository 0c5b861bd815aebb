/*
 * Contract for a sheet that can report whether it is currently expanded.
 */
package belnodex

interface ExpandableSheet {
    fun isExpanded(): Boolean
}
