/*
 * Pairs a list of product offers with a separate count value.
 */
package app.broker.model

class BrokerOffers (
    val count: Int,
    val offers: List<ProductOffer>,
)
