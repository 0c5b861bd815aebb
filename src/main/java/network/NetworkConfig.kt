package network

/**
 * The fast-delivery details a cart line or a product page carries (ProductCart.fastDeliveryDates,
 * ProductDetailsUI's networkConfig); nothing reads a member of it yet.
 */
class NetworkConfig
