package kz.lanvotia.cart.ui.technoservice.model

import kz.lanvotia.mobile.R

/**
 * A group of services offered with a product: techno service, techno service plus, installation.
 * The sheet shows one tab a group ([titleRes]) with its services; [notificationRes] is the group's
 * note and [feedbackText] its own description (the techno service's, as the server gives it).
 */
interface CategoryServicesAndInstallationUi {
    val category: ServiceCategory
    val notificationRes: Int
    val language: String
    val titleRes: Int
    val services: List<CartServiceItem>
    val feedbackText: String

    enum class ServiceCategory { TECHNOSERVICE, TECHNOSERVICEPLUS, INSTALLMENTS }

    /** Techno service or techno service plus offers. */
    data class Services(
        override val category: ServiceCategory,
        override val notificationRes: Int,
        override val language: String,
        override val titleRes: Int,
        override val services: List<CartServiceItem>,
        val description: String = "",
    ) : CategoryServicesAndInstallationUi {
        override val feedbackText: String get() = description
    }

    /** Installation packets. */
    data class Installations(
        override val category: ServiceCategory,
        override val notificationRes: Int,
        override val language: String,
        override val services: List<CartServiceItem>,
    ) : CategoryServicesAndInstallationUi {
        override val titleRes: Int get() = R.string.install
        override val feedbackText: String get() = ""
    }
}

/** The sheet's name for a group of services. */
typealias TechnoServiceCategory = CategoryServicesAndInstallationUi

/** The product page's name for a service or installation offer. */
typealias ServicesAndInstallationsUi = CartServiceItem
