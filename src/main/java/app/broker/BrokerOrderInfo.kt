/*
 * Holds a broker's name and logo together with an order id.
 */
package app.broker

class BrokerOrderInfo(
    val brokerName: String,
    val brokerLogo: String,
    val orderId: String
)
