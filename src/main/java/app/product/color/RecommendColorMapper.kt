/*
 * Maps a recommendation item to a Color that carries only a title, taken from its "Цвет"
 * parameter. Code and hex are left empty and colorType is 0.
 */
package app.product.color

import kz.lanvotia.domain.models.products.Color
import kz.lanvotia.mobile.model.recommendationREES46.Recommend

fun Recommend.toColor(): Color {
    // Takes the first value of the first param with that key. Null params, a missing key or an
    // empty values list all give an empty title.
    val colorName = this.params
        ?.firstOrNull { it.key == "Цвет" }
        ?.values
        ?.firstOrNull()
        .orEmpty()

    return Color(
        code = "",
        colorType = 0,
        hex = "",
        title = colorName
    )
}
