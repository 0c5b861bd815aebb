package products

import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.technoservice.TechnoCategory

/** A cart line that is a techno service (plain or plus) bought with a product. */
fun ProductCC.isServiceProduct(): Boolean =
    type == TechnoCategory.TECHNOSERVICE.value || type == TechnoCategory.TECHNOSERVICEPLUS.value
