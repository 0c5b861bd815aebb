package catalog

import kz.lanvotia.domain.models.products.ProductCC

/** A digital product (sent by e-mail, no delivery) has the type "digital". */
val ProductCC.isDigital: Boolean get() = type == "digital"
