package kz.lanvotia.broker.domain.model

/** The kind of a partner bank's product: an instalment plan or a loan. */
enum class ProductTypeEnum {
    INSTALLMENT,
    LOAN,
}
