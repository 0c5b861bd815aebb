package kz.lanvotia.mobile.screens.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A sub-category that a product list can be narrowed to: its code and its name. */
@Parcelize
data class CategorySubcategory(
    val code: String,
    val title: String,
) : Parcelable
