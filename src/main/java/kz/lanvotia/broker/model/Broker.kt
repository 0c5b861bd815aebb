/*
 * Serializable model of broker offers: the participating brokers plus installment and loan
 * options, each option grouping products under a month count. Every class here implements
 * Serializable with a fixed serialVersionUID of 123, so its serialized form stays readable across
 * builds as long as the fields stay compatible.
 */
package kz.lanvotia.broker.model

import java.io.Serializable

class Broker(
    val brokerParticipants: List<BrokerParticipants>,
    val installments: List<Installments>,
    val loans: List<Loans>,
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }

    class BrokerParticipants(
        val code: String,
        val name: String,
        val imageUrl: String
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 123L
        }
    }

    class Product(
        id: String,
        code: String,
        partnerCode: String,
        name: String,
        val monthlyAmount: Int
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 123L
        }
    }

    class Installments(
        val months: Int,
        val products: List<Product>
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 123L
        }
    }

    class Loans(
        val months: Int,
        val products: List<Product>
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 123L
        }
    }
}
