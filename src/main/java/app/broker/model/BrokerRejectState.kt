/*
 * Holds two lists of rejection entries, named reject and empty.
 */
package app.broker.model

class BrokerRejectState (
    val reject: List<BrokerReject>,
    val empty: List<BrokerReject>
)
