package extensions

import java.math.BigDecimal
import java.math.RoundingMode

/** An amount as analytics events carry it: rounded half up to cents (30.004 gives 30.0, 12.345 gives 12.35). */
fun Double.toAnalyticsAmount(): Double = BigDecimal.valueOf(this).setScale(2, RoundingMode.HALF_UP).toDouble()
