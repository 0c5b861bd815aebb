package loan

/**
 * A product's cheapest bank offers as the product cards show them: the monthly payment and months of
 * the cheapest instalment plan and of the cheapest loan (rounded up); null where unknown.
 */
data class LoanPrograms(
    val installmentAmount: Int?,
    val installmentMonth: Int?,
    val loanAmount: Int?,
    val loanMonth: Int?,
)
