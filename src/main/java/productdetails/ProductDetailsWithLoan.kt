/*
 * Joins product UI data with its loan programs, which may be null.
 */
package productdetails

import loan.LoanPrograms

data class ProductDetailsWithLoan(
    val productDetails: ProductDetailsUI,
    val availableLoanPrograms: LoanPrograms?,
)
