/*
 * Turns an incoming Intent on RootActivity into in-app navigation for push notifications,
 * deeplinks and simple extras. handleOpenPushOrDeeplink checks the intent in turn: a "data" extra
 * goes to handlePushData, a "message" extra shows an error, "navigate"="profile" opens the
 * unauthorized screen, and a VIEW URI is tracked and passed to handleDeeplink. handlePushData
 * prefers a "link" value, then "clickUrl", both routed by navigateByLink, and only then falls back
 * to the parsed event's type and uri. navigateByLink picks a nested graph by matching the link
 * against two environment-specific hosts.
 */
package kz.lanvotia.mobile.root.lanvotia.root

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import events.AnalyticsEvent
import kotlinx.coroutines.launch
import com.rees46.sdk.REES46
import app.core.BankIconResolver
import app.filter.toFilterParamsParcel
import core.showError
import kz.lanvotia.domain.models.filters.FilterParamList
import kz.lanvotia.domain.models.filters.FilterParams
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.analytics.ScreenElement
import kz.lanvotia.mobile.model.push.Event
import kz.lanvotia.mobile.root.RootActivity
import kz.lanvotia.mobile.util.firebase.FirebaseRedirectUtils
import androidx.core.os.bundleOf
import result.HostUtils
import timber.log.Timber
import bundles.BundleBuilder

fun RootActivity.handlePushData(bundle: Bundle) {
    // The cast is unchecked; a "data" extra of another type throws here, and
    // handleOpenPushOrDeeplink catches that through runCatching.
    val data: Map<String, String> = bundle.getSerializable("data") as Map<String, String>

    var event: Event? = null
    if(!data["event"].isNullOrEmpty()){
        try {
            // Malformed event JSON is only logged, leaving event null, so without a link or
            // clickUrl the push ends in the logging branch.
            event = moshi.adapter(Event::class.java).fromJson(data["event"]!!)
        } catch (e: Exception) {
            Timber.e(e, "push: parse event")
        }
    }
    // The REES46 click is reported whatever navigation follows.
    if (bundle.getString("REES46.NOTIFICATION_ID", null) != null) {
        REES46.getInstance().notificationClicked(bundle)
    }

    val link = data["link"]
    if(!link.isNullOrEmpty()) {
        // If the link matches neither known host, navigateByLink does nothing and the event below
        // is not used.
        navigateByLink(this, link)
    }
    else  {
        val clickUrl = data["clickUrl"]
        if(!clickUrl.isNullOrEmpty()) {
           navigateByLink(this, clickUrl)
        }
        else {
            when {
                // Branch order matters: product, custom and web types come first, and any other
                // type with a non-empty uri falls to the web view branch.
                event?.type == "product" && !event.uri.isNullOrEmpty() -> {
                    // This shadows the bundle parameter, which the REES46 check has already used.
                    val bundle = Bundle()
                    bundle.putSerializable("referrer", AppScreen(Screen.Main, ScreenElement.Push))
                    bundle.putString("sku", event.uri)
                    bundle.putString("image", "")
                    bundle.putString("title", "")
                    navigateToDestination(
                        destinationId = R.id.productDetailsFragment,
                        args = bundle
                    )
                }
                event?.type == "custom" && !event.uri.isNullOrEmpty() -> {
                    val b = Bundle()
                    // The uri is URL-decoded, so "a%20b" becomes "a b".
                    b.putString("categoryId", java.net.URLDecoder.decode(event.uri, "UTF-8"))
                    b.putString("categoryTitle", " ")
                    val list = FilterParamList()
                    // Each payload entry maps a filter id to its options, and every option becomes
                    // one FilterParams: {"brand": [x, y]} yields two entries with filterId
                    // "brand". A null code or title becomes "".
                    event.payload?.forEach { id ->
                        id.value.forEach {
                            list.add(
                                FilterParams(
                                    filterId = id.key,
                                    optionId = it.code ?: "",
                                    optionTitle = it.title ?: ""
                                )
                            )
                        }
                    }
                    val list1 = list.map { it.toFilterParamsParcel() }
                    b.putParcelableArray("safeArr", list1.toTypedArray())
                    navigateToDestination(R.id.productListFragment, b)
                }
                event?.type == "web" && !event.uri.isNullOrEmpty() -> {
                    handleDeeplink((java.net.URLDecoder.decode(event.uri, "UTF-8")))
                }
                // Any event with a non-empty uri lands here, opening the decoded URL in the web
                // view under the push's title.
                !event?.uri.isNullOrEmpty() -> {
                    val requiredBundle = Bundle()
                    requiredBundle.putString(
                        "targetUrl",
                        java.net.URLDecoder.decode(
                            event?.uri,
                            "UTF-8"
                        )
                    )
                    requiredBundle.putString("title", data["title"])
                    navigateToDestination(R.id.webViewFragment, requiredBundle)
                }
                else -> Timber.d("push: Can't handle push: $data")

            }
        }
    }
}

fun RootActivity.handleOpenPushOrDeeplink(intent: Intent?) {
    if (intent?.extras != null && intent.hasExtra("data")) {
        // Failures while parsing push data are logged, so the remaining intent checks still run.
        runCatching {
            handlePushData(intent.extras!!)
        }.onFailure { Timber.e(it, "push: Cant parse intent data") }
    }

    // These checks are independent, so one intent can trigger several of them.
    intent?.getStringExtra("message")?.let {
        showError(this@handleOpenPushOrDeeplink, it, true)
    }

    when (intent?.getStringExtra("navigate")) {
        "profile" -> navigateToDestination(R.id.unauthorizedFragment, BundleBuilder.build())
    }

    if (intent != null && intent.getAction() == Intent.ACTION_VIEW && intent.getData() != null) {
        val s: String = intent.getData().toString()
        // Links containing "onelink.me" skip tracking and deeplink handling entirely.
        if (!s.contains("onelink.me")) {
            if (s.contains("mwebredirect")) {
                // Opened from the store's mobile site: reported as an app open, as onResume does.
                lifecycleScope.launch { appOpenEventAnalytics.tracker.track(AnalyticsEvent("app_open")) }
            }
            // The redirect check reports asynchronously, and handleDeeplink below runs regardless
            // of its result, so a redirect URL can open in the browser and also go through
            // handleDeeplink.
            FirebaseRedirectUtils.isRedirectUrl(s).observe(this) {
                if (it.content) {
                    BankIconResolver.openInBrowser(this, s)
                }
            }
            val data: Uri? = intent.getData()

            mainViewModel.trackAppOpen(intent, data)

            this.handleDeeplink(s)
        }
    }
}

fun navigateByLink(activity: RootActivity, link: String){
    // Matching is a case-insensitive substring test, and the fresh host is tried first, so a link
    // containing both hosts goes to nav_fresh.
    if(link.contains(HostUtils.freshHost(activity.sessionManager.getEnvironment()), ignoreCase = true))
        activity.navController().navigate(R.id.nav_fresh, bundleOf("link" to link))
    else if(link.contains(HostUtils.airbaHost(activity.sessionManager.getEnvironment()), ignoreCase = true))
        activity.navController().navigate(R.id.nav_airba, bundleOf("link" to link))
}
