package result

import kz.lanvotia.base.models.EnvironmentType

/**
 * Each when lists every EnvironmentType without an else, so adding a constant fails compilation
 * until every URL here covers it.
 */
val EnvironmentType.finapiUrl: String
    get() = when (this) {
        EnvironmentType.PRODUCTION -> "https://finapi.store.example/"
        // DEVELOPMENT and STAGE share one finance host.
        EnvironmentType.DEVELOPMENT -> "https://sfinapi.store.example/"
        EnvironmentType.STAGE -> "https://sfinapi.store.example/"
    }


val EnvironmentType.apiUrl: String
    get() = when (this) {
        EnvironmentType.PRODUCTION -> "https://api.store.example/"
        EnvironmentType.DEVELOPMENT -> "https://bapi.store.example/"
        EnvironmentType.STAGE -> "https://stapi.store.example/"
    }


val EnvironmentType.brokerUrl: String
    get() = when (this) {
        EnvironmentType.PRODUCTION -> "https://broker.store.example/"
        EnvironmentType.DEVELOPMENT -> "https://broker-dev.store.example/"
        EnvironmentType.STAGE -> "https://broker-stage.store.example/"
    }


val EnvironmentType.cpmsUrl: String
    get() = when (this) {
        EnvironmentType.PRODUCTION -> "https://cpms-svc.store.example/"
        EnvironmentType.DEVELOPMENT -> "https://cpms-svc-dev.store.example/"
        EnvironmentType.STAGE -> "https://cpms-svc-stage.store.example/"
    }


/**
 * Outside production, SSO is a path under the API host rather than its own host.
 */
val EnvironmentType.ssoUrl: String
    get() = when (this) {
        EnvironmentType.PRODUCTION -> "https://sso.store.example/"
        EnvironmentType.DEVELOPMENT -> "https://bapi.store.example/sso/"
        EnvironmentType.STAGE -> "https://stapi.store.example/sso/"
    }

/**
 * DEVELOPMENT and STAGE point at the same marketplace test host.
 */
val EnvironmentType.marketplaceApiUrl: String
    get() = when (this) {
        EnvironmentType.PRODUCTION -> "https://api.marketplace.example/"
        EnvironmentType.DEVELOPMENT -> "https://api.mp-test.marketplace-dev.example/"
        EnvironmentType.STAGE -> "https://api.mp-test.marketplace-dev.example/"
    }

val EnvironmentType.marketplaceUrl: String
    get() = when (this) {
        EnvironmentType.PRODUCTION -> "https://marketplace.example/"
        EnvironmentType.DEVELOPMENT -> "https://test.marketplace-dev.example/"
        EnvironmentType.STAGE -> "https://test.marketplace-dev.example/"
    }

val EnvironmentType.websiteUrl: String
    get() = when (this) {
        EnvironmentType.PRODUCTION -> "https://www.store.example/"
        EnvironmentType.DEVELOPMENT -> "https://next-dev.store.example/"
        EnvironmentType.STAGE -> "https://next-stage.store.example/"
    }

/**
 * DEVELOPMENT and STAGE share the dev grocery host.
 */
val EnvironmentType.groceryUrl: String
    get() = when (this) {
        EnvironmentType.PRODUCTION -> "https://web.grocery.example/"
        EnvironmentType.DEVELOPMENT -> "https://web-dev.grocery.example/"
        EnvironmentType.STAGE -> "https://web-dev.grocery.example/"
    }

/**
 * STAGE and DEVELOPMENT both count as non-production here.
 */
val EnvironmentType.isProduction: Boolean
    get() = this == EnvironmentType.PRODUCTION
