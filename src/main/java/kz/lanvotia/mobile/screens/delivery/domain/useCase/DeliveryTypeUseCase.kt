package kz.lanvotia.mobile.screens.delivery.domain.useCase

/**
 * The delivery options' and the delivery step's delivery type use case, as the checkout's graph
 * hands it to them (DeliveryOptionsUseCase, OnePageDeliveryDelegateImpl); neither calls it yet.
 */
class DeliveryTypeUseCase
