/*
 * Models an active order as either a broker offer or a card order, each sharing an id, a type tag
 * and a time difference.
 */
package app.cache

sealed class ActiveOrdersEntity(open val orderType: String, open val timeMilsDifference: Long, open val id: String) {

    /**
     * orderType defaults to "broker", but a caller may pass any other string, so the tag does not
     * by itself fix the variant.
     */
    data class ActiveBrokerOffersEntity(
        override val id: String,
        override val orderType: String = "broker",
        override val timeMilsDifference: Long
    ) : ActiveOrdersEntity(orderType, timeMilsDifference, id)

    data class ActiveCardOrdersEntity(
        override val id: String,
        override val orderType: String = "card",
        override val timeMilsDifference: Long
    ) : ActiveOrdersEntity(orderType, timeMilsDifference, id)

}
