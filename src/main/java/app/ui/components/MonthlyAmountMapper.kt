package app.ui.components

import app.util.toDoubleOrZero
import app.util.toIntOrZero
import kz.lanvotia.domain.models.products.MonthlyAmount

/**
 * A null payment maps to zero amount and months and an empty type. sku and the type title are
 * always empty.
 */
fun toMonthlyAmount(payment: DurationPaymentPLP?): MonthlyAmount = MonthlyAmount(
    monthlyAmount = payment?.monthlyAmount.toDoubleOrZero(),
    sku = null,
    months = payment?.months.toIntOrZero(),
    type = payment?.type ?: "",
    typeTitle = ""
)
