package loan

/**
 * A product's loan offer as the product cards show it: the prepayment, the interest rate, the
 * instalment plan and the duration; null where unknown.
 */
data class LoanPrograms(
    val prepayment: Int?,
    val interestRate: Int?,
    val installmentPlan: Int?,
    val duration: Int?,
)
