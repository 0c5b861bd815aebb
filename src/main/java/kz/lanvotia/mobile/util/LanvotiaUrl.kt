package kz.lanvotia.mobile.util

import android.net.Uri
import kz.lanvotia.base.models.EnvironmentType
import result.HostUtils

/**
 * Whether this link is a page of the store's own site, in any of the app's environments: the
 * site's hosts, and the shop.example hosts its own links name (the payment's result link, base urls).
 */
fun String.isLanvotiaUrl(): Boolean {
    val host = Uri.parse(this).host ?: return false
    return EnvironmentType.entries.any { Uri.parse(HostUtils.mainUrl(it)).host.equals(host, ignoreCase = true) } ||
        host.equals("www.shop.example", ignoreCase = true) || host.equals("next-dev.shop.example", ignoreCase = true)
}
