/*
 * Runs the checkout's pre-order checks in a fixed order and stops at the first one that fails,
 * usually emitting a DeliveryWarning and scrolling to the section at fault. The checks cover the
 * delivery type, the details that type needs, the courier date or slot, the address and date for
 * flagged products, the payment method, loan-specific user data and phone, and the receiver's name
 * and phone. Only when every check passes does it call the delegate's validateReceiver. Scrolls to
 * the date, installation and receiver sections are launched as separate coroutines in
 * viewModelScope and are not awaited.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.lifecycle.viewModelScope
import delivery.DeliveryWarning
import kotlinx.coroutines.launch
import kz.lanvotia.checkout.domain.models.payment.PaymentMethodCodes
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState

internal suspend fun validateAndOrder(viewModel: OnePageCheckoutViewModel) {
    val delegate = viewModel.deliveryDelegate
    val step = viewModel.checkoutStepState.value
    val selectedType = delegate.cartEventsFlow.value
    // For an authorized user who has not chosen a delivery type, ordering stops before any other
    // check runs.
    if (step == CheckoutStep.AUTHORIZED && selectedType == null) {
        viewModel.emitWarning(DeliveryWarning.DeliveryTypeWarning)
        return
    }

    // If canProceedWithDelivery is true, the per-type checks are skipped. Otherwise pickup needs a
    // selected store, SHOP always passes, the courier-like types defer to isDeliveryValid, and a
    // null type fails.
    val isDeliveryValid = delegate.canProceedWithDelivery() || when (delegate.deliveryType) {
        ShippingEntity.Type.COURIER -> delegate.isDeliveryValid()
        ShippingEntity.Type.PICKUP -> delegate.selectedStore2.value != null
        ShippingEntity.Type.EXPRESS -> delegate.isDeliveryValid()
        ShippingEntity.Type.SHOP -> true
        ShippingEntity.Type.FAST_DELIVERY -> delegate.isDeliveryValid()
        null -> false
    }
    if (!isDeliveryValid) {
        // The warning follows cartEventsFlow, not deliveryType used above, so when they
        // differ the warning may not match the failed check; null emits nothing but still stops
        // ordering.
        when (delegate.cartEventsFlow.value) {
            ShippingEntity.Type.COURIER -> {
                viewModel.emitWarning(DeliveryWarning.CourierAddressWarning)
                viewModel.scrollToDelivery()
            }

            ShippingEntity.Type.PICKUP -> {
                viewModel.emitWarning(DeliveryWarning.PickupStoreWarning)
                viewModel.scrollToDelivery()
            }

            ShippingEntity.Type.EXPRESS -> {
                viewModel.emitWarning(DeliveryWarning.CourierAddressWarning)
                viewModel.scrollToDelivery()
            }

            ShippingEntity.Type.SHOP -> {
                viewModel.emitWarning(DeliveryWarning.EmailWarning)
                viewModel.scrollToDelivery()
            }

            ShippingEntity.Type.FAST_DELIVERY -> {
                viewModel.emitWarning(DeliveryWarning.CourierAddressWarning)
                viewModel.scrollToDelivery()
            }

            null -> {}
        }
        return
    }

    // This runs only when the delegate cannot already proceed, and it passes if any one of the
    // four conditions holds. For example, a date is set and availableSlots is empty, so no slot is
    // needed and courierDateCheck is true.
    if (delegate.cartEventsFlow.value == ShippingEntity.Type.COURIER &&
        !delegate.canProceedWithDelivery()
    ) {
        val hasAvailableSlots =
            delegate.availableSlots.isNullOrEmpty().not()
        val courierDateCheck = delegate.deliveryDateView.value != null &&
            (delegate.selectedSlot2.value != null || !hasAvailableSlots)
        val isDeliveryAllowed = delegate.isDeliveryAllowed()
        val availableForPrivileged = delegate.hasNonFlaggedProducts()
        val isConfirmedForOversized = delegate.confirmationLiveData.value == true

        // Blocks when the date or slot is missing, unless the cart needs none (all digital, all
        // services) or split delivery is on (each group has its own date); unset counts as off.
        if (!courierDateCheck &&
            !isDeliveryAllowed &&
            !availableForPrivileged &&
            !isConfirmedForOversized
        ) {
            viewModel.emitWarning(DeliveryWarning.CourierDateWarning)
            viewModel.viewModelScope.launch { scrollToShippingDate(viewModel) }
            return
        }
    }

    // Flagged products need needsAddressSelection to be true and a pending date to be set. When
    // both are missing, the address warning takes priority, and the return at the end stops
    // ordering in either case.
    if (delegate.hasFlaggedProducts() &&
        (!delegate.needsAddressSelection() || delegate.pendingDateView.value == null)
    ) {
        if (!delegate.needsAddressSelection()) {
            viewModel.emitWarning(DeliveryWarning.InstallationAddressWarning)
            viewModel.viewModelScope.launch { scrollToInstallationAddress(viewModel) }
            return
        }
        if (delegate.pendingDateView.value == null) {
            viewModel.emitWarning(DeliveryWarning.InstallationDateWarning)
            viewModel.viewModelScope.launch { scrollToInstallationDate(viewModel) }
        }
        return
    }

    // A null payment state and an empty code both count as no method chosen.
    if (viewModel.paymentMethodState.value?.code.isNullOrEmpty()) {
        viewModel.emitWarning(DeliveryWarning.PaymentMethodWarning)
        viewModel.scrollToPayment()
        return
    }

    // For the two loan installment codes, unfilled user data only scrolls to payment; no warning
    // is emitted.
    if (!delegate.isUserDataFilled() &&
        (
            viewModel.paymentMethodState.value?.code ==
                PaymentMethodCodes.LOAN_INSTALLMENT_PAYMENT.code ||
                viewModel.paymentMethodState.value?.code ==
                PaymentMethodCodes.LOAN_INSTALLMENT_INITIAL_PAYMENT.code
            )
    ) {
        viewModel.scrollToPayment()
        return
    }
    val isLoanPaymentWithEmptyPhone =
        viewModel.paymentMethodState.value?.code ==
            PaymentMethodCodes.LOAN_INSTALLMENT_PAYMENT.code &&
            !viewModel.isPhoneEmpty()
    if (isLoanPaymentWithEmptyPhone) {
        viewModel.scrollToPayment()
        // Rebuilds the phone input. A blank phone shows the required-field error; otherwise the
        // trimmed text goes through createPhoneState.
        viewModel._phoneInputState.value = PDSInputState(
            initialState = if (viewModel.phoneText().isBlank()) {
                InputState.ERROR(
                    viewModel.resources.getString(R.string.required_field)
                )
            } else {
                viewModel.createPhoneState(viewModel.phoneText().trim())
            },
            initialValue = viewModel.phoneText().trim()
        )
        return
    }

    // Only digits are counted, so formatting characters are ignored. For example, 11 digits passes
    // and 9 fails, and a missing receiver or phone counts as not full.
    val isPhoneFull = delegate.receiverLiveData2.value?.phone
        ?.filter { it.isDigit() }
        ?.length
        ?.let { it >= 10 }
        ?: false

    // The receiver is rejected if the type is FAST_DELIVERY or null, if the phone or title is
    // blank, or if the phone has fewer than ten digits.
    if (!(
            delegate.cartEventsFlow.value == ShippingEntity.Type.COURIER ||
                delegate.cartEventsFlow.value == ShippingEntity.Type.EXPRESS ||
                delegate.cartEventsFlow.value == ShippingEntity.Type.PICKUP ||
                delegate.cartEventsFlow.value == ShippingEntity.Type.SHOP
            ) ||
        delegate.receiverLiveData2.value?.phone.isNullOrBlank() ||
        delegate.receiverLiveData2.value?.title.isNullOrBlank() ||
        !isPhoneFull
    ) {
        viewModel.emitWarning(DeliveryWarning.ReceiverWarning)
        viewModel.viewModelScope.launch {
            viewModel._scrollEvents.emit(CheckoutScrollParts.RECEIVERS)
        }
        return
    }

    // This call passes the view model's phone text, not the receiver's phone checked above.
    delegate.validateReceiver(
        viewModel = viewModel,
        paymentMethodEntity = viewModel.paymentMethodState.value,
        phone = viewModel.phoneText()
    )
}
