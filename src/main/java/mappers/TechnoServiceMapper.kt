package mappers

import kz.lanvotia.domain.models.technoservice.TechnoServiceEntity
import selection.SelectedServices

/** A store's techno service as the product page keeps it chosen (titled as its row shows it). */
object TechnoServiceMapper {
    fun map(service: TechnoServiceEntity) =
        SelectedServices.SelectedService(service.sku, service.duration.ifEmpty { service.title }, service.price)
}
