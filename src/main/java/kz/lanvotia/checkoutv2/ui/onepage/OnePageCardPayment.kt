package kz.lanvotia.checkoutv2.ui.onepage

import androidx.lifecycle.LiveData
import app.cards.CardUI
import kz.lanvotia.checkoutv2.ui.onepage.payment.payment
import kz.lanvotia.checkoutv2.ui.onepage.payment.paymentDetails

/**
 * The card flow's payment methods (HandleOrderCreationCardPayment/PrePayment, the ePay provider
 * dialog): the card method's providers as the store lists them under it. The payment block's own
 * paymentMethods (package payment) are the methods themselves.
 */
val OnePageCheckoutViewModel.paymentMethods: LiveData<List<payment.Category>>
    get() = payment.providers

/** The saved card chosen under card payment (the payment block's paymentDetails); null: another card. */
val OnePageCheckoutViewModel.selectedCard: LiveData<CardUI?>
    get() = paymentDetails
