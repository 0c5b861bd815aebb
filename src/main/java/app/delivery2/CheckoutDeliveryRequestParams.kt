package app.delivery2

/** One delivery choice that DeliveryRepository.submitSelection sends. */
class CheckoutDeliveryRequestParams
