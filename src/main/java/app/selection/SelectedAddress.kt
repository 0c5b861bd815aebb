/*
 * Holds a chosen address with its GeoPoint and splits the comma-separated text into two display
 * lines.
 */
package app.selection

import geo.GeoPoint

data class SelectedAddress(
    val address: String,
    val location: GeoPoint
) {
    val parts: List<String> = address.split(",")

    init {
        if (parts.size > 2) parts[0]
    }

    /**
     * For example, "X, Y, Z" gives primaryLine " Y" and secondaryLine " Z", keeping the spaces. An
     * address with no commas gives two empty lines.
     */
    val primaryLine: String = when {
        parts.size > 2  -> parts[1]
        parts.size > 1  -> parts[0]
        else            -> ""
    }
    val secondaryLine: String = when {
        parts.size > 2  -> parts[2]
        parts.size > 1  -> parts[1]
        else            -> ""
    }
}
