/*
 * Maps each EnvironmentType to per-service base URLs through one extension property per service.
 * HostUtils wraps those properties in many named lookups. API-side lookups pass the URL through
 * local, so one system property can redirect them all. Web-page lookups return the property
 * unchanged. normalize and hostOf turn host text into a base URL or a bare host name. Nothing is
 * cached: each call reads both the property and the system property again.
 */
package result

import kz.lanvotia.base.models.EnvironmentType

/**
 * Each when below covers all three environments with no else branch, so adding an EnvironmentType
 * value breaks compilation until every property maps it; every URL here ends in a slash.
 */
val EnvironmentType.finapiUrl: String
    get() = when (this) {
        EnvironmentType.PRODUCTION -> "https://finapi.store.example/"
        // DEVELOPMENT and STAGE share one host here, as they also do for marketplaceApiUrl,
        // marketplaceUrl and groceryUrl.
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


val EnvironmentType.ssoUrl: String
    get() = when (this) {
        EnvironmentType.PRODUCTION -> "https://sso.store.example/"
        // Outside production, this base is the sso/ path on the apiUrl host of the same
        // environment, not a separate host.
        EnvironmentType.DEVELOPMENT -> "https://bapi.store.example/sso/"
        EnvironmentType.STAGE -> "https://stapi.store.example/sso/"
    }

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

val EnvironmentType.groceryUrl: String
    get() = when (this) {
        EnvironmentType.PRODUCTION -> "https://web.grocery.example/"
        EnvironmentType.DEVELOPMENT -> "https://web-dev.grocery.example/"
        EnvironmentType.STAGE -> "https://web-dev.grocery.example/"
    }

val EnvironmentType.isProduction: Boolean
    get() = this == EnvironmentType.PRODUCTION

/**
 * The hosts each client, link and web page uses, by environment. API hosts pass through [local]:
 * with the system property [LOCAL_SERVER] set (e.g. "http://127.0.0.1:8080/"), every API host is
 * pointed at that server, keeping its path, for runs and tests; unset, the hosts above are used.
 */
object HostUtils {
    /**
     * The name of the JVM system property that local reads; a blank value counts as unset.
     */
    const val LOCAL_SERVER = "lanvotia.localServer"

    /** The URL with its scheme and host replaced by the local server's when [LOCAL_SERVER] is set. */
    fun local(url: String): String {
        // The property is read on every call, so setting or clearing it at run time takes effect
        // on the next lookup; when it is null or blank, url comes back unchanged.
        val server = System.getProperty(LOCAL_SERVER)?.takeIf { it.isNotBlank() } ?: return url
        val path = url.substringAfter("://").substringAfter('/', "")
        // trimEnd removes all trailing slashes from the server, so exactly one slash separates it
        // from the path: a server S// with path sso/ yields S/sso/, and with an empty path the
        // result is S/.
        return server.trimEnd('/') + "/" + path
    }

    /**
     * All seventeen lookups from here through getProfileUrl return the same value, apiUrl passed
     * through local; changing one of them leaves the others as they are.
     */
    fun resolveHost(environment: EnvironmentType): String = local(environment.apiUrl)
    fun mainHost(environment: EnvironmentType): String = local(environment.apiUrl)
    fun apiHost(environment: EnvironmentType): String = local(environment.apiUrl)
    fun getApiHost(environment: EnvironmentType): String = local(environment.apiUrl)
    fun getBaseApiHost(environment: EnvironmentType): String = local(environment.apiUrl)
    fun getAppHost(environment: EnvironmentType): String = local(environment.apiUrl)
    fun hostUrl(environment: EnvironmentType): String = local(environment.apiUrl)
    fun backendHost(environment: EnvironmentType): String = local(environment.apiUrl)
    fun accountHost(environment: EnvironmentType): String = local(environment.apiUrl)
    fun resolveBaseUrl(environment: EnvironmentType): String = local(environment.apiUrl)
    fun getBaseUrl(environment: EnvironmentType): String = local(environment.apiUrl)
    fun getHost(environment: EnvironmentType): String = local(environment.apiUrl)
    fun baseHost(environment: EnvironmentType): String = local(environment.apiUrl)
    fun apiBase(environment: EnvironmentType): String = local(environment.apiUrl)
    fun getSuperAppHost(environment: EnvironmentType): String = local(environment.apiUrl)
    fun getVerifyUrl(environment: EnvironmentType): String = local(environment.apiUrl)
    fun getProfileUrl(environment: EnvironmentType): String = local(environment.apiUrl)

    /**
     * These three use ssoUrl, so under a local server they keep an sso/ path only in DEVELOPMENT
     * and STAGE; the production ssoUrl has an empty path and maps to the bare server.
     */
    fun authHost(environment: EnvironmentType): String = local(environment.ssoUrl)
    fun getAuthHost(environment: EnvironmentType): String = local(environment.ssoUrl)
    fun getRefreshUrl(environment: EnvironmentType): String = local(environment.ssoUrl)

    /**
     * The broker and finapi URLs have no path, so with the property set they all map to the same
     * bare local server, S/.
     */
    fun brokerHost(environment: EnvironmentType): String = local(environment.brokerUrl)
    fun resolveBrokerUrl(environment: EnvironmentType): String = local(environment.brokerUrl)
    fun resolveBankUrl(environment: EnvironmentType): String = local(environment.finapiUrl)

    /** Web pages: the store's site, the marketplace and the grocery site. */
    fun baseUrl(environment: EnvironmentType): String = environment.websiteUrl
    /**
     * Like baseUrl, these web-page lookups skip local, so LOCAL_SERVER never changes them.
     */
    fun mainUrl(environment: EnvironmentType): String = environment.websiteUrl
    fun appBase(environment: EnvironmentType): String = environment.websiteUrl
    fun airbaUrl(environment: EnvironmentType): String = environment.marketplaceUrl
    fun getShopUrl(environment: EnvironmentType): String = environment.marketplaceUrl
    fun freshUrl(environment: EnvironmentType): String = environment.groceryUrl
    fun getFreshUrl(environment: EnvironmentType): String = environment.groceryUrl

    /** Host names alone, for matching links. */
    fun airbaHost(environment: EnvironmentType): String = hostOf(environment.marketplaceUrl)
    /**
     * Each pair here gives identical results, and DEVELOPMENT and STAGE yield the same host name
     * for both services.
     */
    fun getAirbaHost(environment: EnvironmentType): String = hostOf(environment.marketplaceUrl)
    fun freshHost(environment: EnvironmentType): String = hostOf(environment.groceryUrl)
    fun getFreshHost(environment: EnvironmentType): String = hostOf(environment.groceryUrl)

    fun isProduction(environment: EnvironmentType): Boolean = environment.isProduction
    /**
     * check runs the same test as isProduction: it is true only for PRODUCTION.
     */
    fun check(environment: EnvironmentType): Boolean = environment.isProduction

    /** A host as a base URL: https:// when it names no scheme, and a trailing slash. */
    fun normalize(host: String): String {
        val withScheme = if (host.contains("://")) host else "https://$host"
        // At most one slash is appended, and input already ending in a slash is returned as is, so
        // applying normalize twice changes nothing.
        return if (withScheme.endsWith("/")) withScheme else "$withScheme/"
    }

    /**
     * Takes the text between :// and the next slash, so any port stays attached; with no slash
     * after the host, the whole remainder is returned.
     */
    private fun hostOf(url: String): String = url.substringAfter("://").substringBefore('/')
}
