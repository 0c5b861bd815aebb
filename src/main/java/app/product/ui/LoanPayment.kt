package app.product.ui

/** A product's loan payment, as the card mapper names the monthly amount. */
typealias LoanPayment = MonthlyAmountUI
