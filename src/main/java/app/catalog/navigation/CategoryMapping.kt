/*
 * Maps a catalog subcategory to the analytics Subcategory by copying its code and title.
 */
package app.catalog.navigation

import analytics3.Subcategory
import kz.lanvotia.mobile.screens.catalog.CategorySubcategory

fun CategorySubcategory.toCategoryItem(): Subcategory =
    Subcategory(
        code = code,
        title = title
    )
