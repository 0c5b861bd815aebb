package model

import java.util.Date

/** An order's pickup barcode: the order it belongs to, its one-time code and when it expires. */
data class Barcode(
    val otp: String?,
    val orderNumber: String,
    val expiresAt: Date?,
)
