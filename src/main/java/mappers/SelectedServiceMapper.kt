package mappers

import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem
import selection.SelectedServices

/** The chosen service as the product page keeps it. */
fun CartServiceItem.ServicesUi.toSelectedService() =
    SelectedServices.SelectedService(getSku().value, getTitle(), getPrice())
