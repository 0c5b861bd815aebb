package icons

/** The design system's coupon icons; each style is an extension property (e.g. CouponIcon.Linear). */
object CouponIcon

/** The design system's sale icons; each style is an extension property (e.g. SaleIcon.Linear). */
object SaleIcon
