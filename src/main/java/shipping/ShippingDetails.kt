package shipping

/**
 * One shipping group of the order as the checkout keeps it (the checkout manager's cart items);
 * the models name the same class under this name.
 */
typealias ShippingDetails = app.shipping.ShippingGroupsEntity
