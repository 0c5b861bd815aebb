package formatting

import java.text.DecimalFormat

/** A number as the screens show a size: grouped thousands, at most one decimal. */
fun formatNumber(value: Double): String = DecimalFormat("#,##0.#").format(value)
