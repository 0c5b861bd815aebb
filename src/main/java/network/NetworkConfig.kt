package network

/**
 * The fast-delivery details a cart line or a product page carries (ProductCart.fastDeliveryDates,
 * ProductDetailsUI's networkConfig).
 */
class NetworkConfig
