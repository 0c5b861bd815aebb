/*
 * Holds small app helpers: a Firebase dynamic link lookup as a suspend call, ru-RU price
 * formatting with a tenge sign, extraction of loan application and YouTube ids from URLs, a store
 * host check, bottom navigation wiring and conversion between Barcode and BarcodeUi.
 */
package kz.lanvotia.mobile.util

import android.content.Intent
import android.net.Uri
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import listeners.BottomNavDestinationListener
import model.Barcode
import androidx.navigation.NavController
import timber.log.Timber
import app.ui.components.BarcodeUi

/**
 * A shared formatter that groups thousands by the ru-RU locale rules, so 1500000 prints as 1 500
 * 000 with a space-type separator.
 */
val priceFormat: NumberFormat = NumberFormat.getInstance(Locale("ru", "RU"))

/**
 * Suspends until Firebase calls one of the two listeners, and each listener resumes once: with the
 * link text, or with null when there is no pending data, no link or the lookup failed.
 */
suspend fun Intent.dynamicLink(): String? = suspendCoroutine { cont ->
    FirebaseDynamicLinks.getInstance()
        .getDynamicLink(this)
        .addOnSuccessListener { pendingDynamicLinkData: PendingDynamicLinkData? ->
            val deepLink: Uri? = pendingDynamicLinkData?.link
            Timber.d("getDynamicLink:$deepLink")
            cont.resume(deepLink?.toString())
        }
        .addOnFailureListener {
            Timber.e(it, "getDynamicLink:onFailure")
            cont.resume(null)
        }
}

/**
 * A null price is formatted as 0, and 25000 with withCurrency set becomes "25 000 ₸".
 */
fun Int?.formatPrice(withCurrency: Boolean) = buildString {
    append(priceFormat.format(this@formatPrice ?: 0))
    if (withCurrency) append(" ₸")
}

fun String.extractLoanAppId(): String {
    return try {
        // Without a loanAppId= parameter, the id is the path segment after backend/: for
        // ".../backend/123/status" the substring is "backend/123", and splitting it gives "123".
        if (!this.contains("loanAppId=")) {
            this.substring(this.indexOf("backend/"), this.indexOf("/status"))
                .split("/")[1]
        } else {
            // With the parameter, the text after the first '=' is taken, so "...?loanAppId=77"
            // gives "77".
            this.substring(this.indexOf("loanAppId="), this.length)
                .split("=")[1]
        }
    } catch (exception: Exception) {
        ""
    }
}

fun String.extractYoutubeId(): String {
    val compiledPattern = Pattern.compile(
        "^https?://.*(?:youtu.be/|v/|u/\\w/|embed/|watch\\?v=)([^#&?]*).*$",
        Pattern.CASE_INSENSITIVE
    )
    val matcher: Matcher = compiledPattern.matcher(this)
    // The whole string must match, http or https scheme included; otherwise the result is empty.
    return if (matcher.matches()) matcher.group(1) else ""
}

fun String.isStoreUrl(): Boolean {
    var result = false
    try {
        val uri = Uri.parse(this)
        // A URI with no host falls through and counts as a store URL; only a host lacking
        // store.example is rejected.
        if (uri.host != null) {
            if (!uri.host!!.contains("store.example")) return false
        }
        result = true
    } catch (exception: Exception) {
        Timber.e(exception, "parsing was wrong")
    }
    return result
}

/**
 * Connects this [BottomNavigationView] to [navController]: selecting an item navigates,
 * and destination changes are observed through a weak reference to the view.
 * Does nothing when [navController] is null.
 */
fun BottomNavigationView.setupWithNavController(navController: NavController?) {
    Timber.d("setupWithNavController navController=$navController")
    if (navController != null) {
        // Returning true marks each selection as handled, so the item shows as selected.
        setOnItemSelectedListener { item ->
            NavigationUI.onNavDestinationSelected(item, navController)
            true
        }
        val weakReference = WeakReference<BottomNavigationView>(this)
        navController.addOnDestinationChangedListener(BottomNavDestinationListener(weakReference, navController))
    }
}


fun Barcode.toMasked(): BarcodeUi {
    val number = this.orderNumber

    // Without a code the number is shown as is, otherwise as "number*code"
    val pls = this.otp?.let { "$number*$it" } ?: number

    // orderNumber keeps the plain number and barcodeValue holds the joined form, so number 123
    // with otp 45 gives "123*45".
    return BarcodeUi(orderNumber = number, barcodeValue = pls, expiresAt = this.expiresAt, otp = this.otp)
}

/**
 * barcodeValue is not carried back, because toMasked rebuilds it from orderNumber and otp.
 */
fun BarcodeUi.toDataModel(): Barcode {
    return Barcode(otp = this.otp, orderNumber = this.orderNumber, expiresAt = this.expiresAt)
}
