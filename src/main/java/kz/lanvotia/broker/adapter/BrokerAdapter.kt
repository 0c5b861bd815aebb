/*
 * Renders a mixed list by handing each item to one of ten delegates.
 */
package kz.lanvotia.broker.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * Delegates are tried in this order; the first that accepts an item renders it.
 */
internal class BrokerAdapter : ListDelegationAdapter<List<Any?>>(
    brokerWaitAdapter(),
    brokerApproveAdapter(),
    brokerGroupRejectAdapter(),
    brokerRejectAdapter(),
    brokerApproveMonthAdapter(),
    brokerOfferMonthAdapter(),
    brokerOffersAdapter(),
    brokerLogoAdapter(),
    brokerPeriodAdapter(),
    brokerCreditLimitAdapter()
)
