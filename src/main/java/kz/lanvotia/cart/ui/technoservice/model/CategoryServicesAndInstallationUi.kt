package kz.lanvotia.cart.ui.technoservice.model

/** A group of services offered with a product: techno service, techno service plus, installation. */
interface CategoryServicesAndInstallationUi {
    enum class ServiceCategory { TECHNOSERVICE, TECHNOSERVICEPLUS, INSTALLMENTS }
}
