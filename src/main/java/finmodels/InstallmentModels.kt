package finmodels

import java.util.Date

/**
 * One due payment of the user's installments, as the installments list shows it: made from the
 * loan service's plan (missed, penalty, payment key, partner code), read by the list as whether the
 * penalty shows, its amount ([days]), the key that pays it ([code]) and the partner ([type]: TD, AIRBA).
 */
class CategoryItem(
    val amount: String,
    val date: Date,
    missed: Boolean,
    penalty: Int,
    paymentKey: String,
    partnerCode: String,
) {
    val showPenalty = missed
    val days = penalty
    val code = paymentKey
    val type = partnerCode
}

/**
 * One installment loan in the list of a partner's loans: made from the loan service's loan (order
 * number, monthly payment, term), read by the list as its order ([orderId], [orderNum]), the monthly
 * payment ([totalPayable]) and the term ([amount]).
 */
class LoanItem(
    orderNumber: String,
    monthlyPayment: String,
    term: String,
    val loanId: String,
    val status: String,
) {
    val orderId = orderNumber
    val orderNum = orderNumber
    val totalPayable = monthlyPayment
    val amount = term
}

/** One payment of a loan's calendar. */
class CalendarItem(
    val amount: Int,
    val status: String,
    val date: Date,
)

/** A loan's payment calendar, its payments by year, with the debt left and the number of payments. */
class CalendarData(
    val groupedByYear: Map<Int, List<CalendarItem>>,
    val debt: Int,
    val total: Int,
)

/** A loan's document: its PDF and its HTML. */
class LoanDocument(
    val pdf: String,
    val html: String,
)

/**
 * One loan as its detail page shows it: the payment due now, the loan's options (its calendar, the
 * early repayment, its documents) and how far it is paid.
 */
class InstallmentsData(
    val monthlyPayment: MonthlyPayment,
    val options: Options,
    val paymentsLeft: Int,
    val progress: Float,
    val paidAmount: Double,
    val totalAmount: Double,
) {
    /** The payment due now; [id] is its payment key. */
    class MonthlyPayment(
        val id: String,
        val date: Date,
        val status: String,
        val amount: Double,
        val currency: String,
    )

    /** [id] is the loan's; [earlyRepaymentId] the payment key that repays it all. */
    class Options(
        val id: String,
        val earlyRepaymentId: String,
        val documents: List<Document>,
    )

    class Document(
        val documentKey: String,
        val title: String,
    )
}

/**
 * A loan's document as its detail page opens it: a file kept on the device ([fileName]) or else its
 * address ([url]).
 */
class LoanDocumentLink(
    val fileName: String?,
    val url: String?,
)
