package kz.lanvotia.broker.adapter

import app.binding.ComposeViewBinding
import app.broker.model.BankOfferGroup
import app.broker.model.BrokerOffers
import app.broker.model.BrokerReject
import app.broker.model.BrokerRejectState
import app.broker.model.CreditLimitCard
import app.broker.model.MonthOption
import app.broker.model.ProductOffer
import app.broker.model.ProductDetails2
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.ItemBrokerApproveMonthBinding
import databinding.ItemBrokerCreditLimitBinding
import databinding.ItemBrokerGroupRejectBinding
import databinding.ItemBrokerLogoBinding
import databinding.ItemBrokerOfferMonthBinding
import databinding.ItemBrokerPeriodBinding
import databinding.ItemBrokerRejectBinding
import kz.lanvotia.broker.domain.model.adapter.BrokerLogo

/*
 * The credit offers' list rows (BrokerAdapter's delegates): each made of its binding factory, view-type
 * matcher, binder and inflater, the pieces beside it.
 */

internal fun brokerApproveAdapter() = adapterDelegateViewBinding<BankOfferGroup, Any?, ComposeViewBinding>(
    BrokerApproveViewBindingFactory.viewBindingFactory, BrokerApproveAdapterViewTypeMatcher(),
    BrokerApproveAdapterInflaterFactory.inflaterFactory, BrokerApproveBindingInitializer.bindingInitializer,
)

internal fun brokerGroupRejectAdapter() = adapterDelegateViewBinding<BrokerRejectState, Any?, ItemBrokerGroupRejectBinding>(
    BrokerGroupRejectViewCreator, BrokerGroupRejectViewTypeMatcher(), BrokerGroupRejectInflater, BrokerGroupRejectBinder,
)

internal fun brokerRejectAdapter() = adapterDelegateViewBinding<BrokerReject, Any?, ItemBrokerRejectBinding>(
    BrokerRejectBindingFactory, BrokerRejectMatcher, BrokerRejectLayoutInflater, BrokerRejectBinder,
)

internal fun brokerApproveMonthAdapter() = adapterDelegateViewBinding<BrokerOffers, Any?, ItemBrokerApproveMonthBinding>(
    BrokerApproveMonthViewBindingFactory.viewBindingFactory, BrokerApproveMonthAdapterViewTypeMatcher(),
    BrokerApproveMonthInflaterFactory.inflaterFactory, BrokerApproveMonthBindingInitializer.bindingInitializer,
)

internal fun brokerOfferMonthAdapter() = adapterDelegateViewBinding<ProductOffer, Any?, ItemBrokerOfferMonthBinding>(
    BrokerOfferMonthViewCreator, BrokerOfferMonthMatcher(), BrokerOfferMonthInflater, BrokerOfferMonthBinder,
)

internal fun brokerOffersAdapter() = adapterDelegateViewBinding<ProductDetails2, Any?, ComposeViewBinding>(
    BrokerOffersBindingFactory, BrokerOffersMatcher, BrokerOffersLayoutInflater, BrokerOffersBinder,
)

internal fun brokerLogoAdapter() = adapterDelegateViewBinding<BrokerLogo, Any?, ItemBrokerLogoBinding>(
    BrokerLogoViewCreator, BrokerLogoMatcher(), BrokerLogoInflater, BrokerLogoBinder,
)

internal fun brokerPeriodAdapter() = adapterDelegateViewBinding<MonthOption, Any?, ItemBrokerPeriodBinding>(
    BrokerPeriodBindingFactory, BrokerPeriodMatcher, BrokerPeriodLayoutInflater, BrokerPeriodBinder,
)

internal fun brokerCreditLimitAdapter() = adapterDelegateViewBinding<CreditLimitCard, Any?, ItemBrokerCreditLimitBinding>(
    BrokerCreditLimitViewBindingFactory.viewBindingFactory, BrokerCreditLimitViewTypeMatcher(),
    BrokerCreditLimitInflaterFactory.inflaterFactory, BrokerCreditLimitBindingInitializer.bindingInitializer,
)

/** A period's offers in its row (BrokerApproveMonthBindingInitializer): one a bank. */
internal class BrokerOfferListAdapter : ListDelegationAdapter<List<Any?>>(brokerOfferMonthAdapter())
