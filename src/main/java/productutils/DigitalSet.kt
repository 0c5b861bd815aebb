package productutils

import kz.lanvotia.domain.models.products.ProductCC

/** A product of a digital set (sent by e-mail, no delivery) has the type "digital". */
fun ProductCC?.isDigitalSet(): Boolean = this?.type == "digital"
