/*
 * Describes one information sheet entry: its type, a label string resource id, and an optional
 * description resource id.
 */
package app.feedback.adapter

import kz.lanvotia.mobile.screens.productDetails.adapter.InformationSheetsType

data class InformationSheetsItem(
    val type: InformationSheetsType,
    val labelStringId: Int,
    val decsStringId: Int?,
)
