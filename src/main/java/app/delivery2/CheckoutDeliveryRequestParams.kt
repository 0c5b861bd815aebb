package app.delivery2

/** One delivery choice that DeliveryRepository.submitSelection sends (written: nothing builds one). */
class CheckoutDeliveryRequestParams
