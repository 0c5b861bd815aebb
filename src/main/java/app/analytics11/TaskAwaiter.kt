/*
 * Lists event names, Firebase Analytics standard constants alongside custom names, and bridges
 * Play services Tasks to coroutines. awaitTask suspends until the task completes, then returns its
 * result or throws the task's exception through TaskResumeListener.
 */
package app.analytics11

import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.coroutines.suspendCoroutine

internal val eventNames = listOf(
    FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS,
    FirebaseAnalytics.Event.ADD_PAYMENT_INFO,
    FirebaseAnalytics.Event.ADD_SHIPPING_INFO,
    FirebaseAnalytics.Event.ADD_TO_CART,
    FirebaseAnalytics.Event.ADD_TO_WISHLIST,
    FirebaseAnalytics.Event.APP_OPEN,
    FirebaseAnalytics.Event.BEGIN_CHECKOUT,
    "campaign_details",
    FirebaseAnalytics.Event.LOGIN,
    FirebaseAnalytics.Event.PURCHASE,
    FirebaseAnalytics.Event.REFUND,
    FirebaseAnalytics.Event.REMOVE_FROM_CART,
    FirebaseAnalytics.Event.SIGN_UP,
    "view_cart",
    FirebaseAnalytics.Event.VIEW_ITEM,
    "view_alternative_payment",
    "pay_down_credit",
    "pay_kaspi_credit",
    FirebaseAnalytics.Event.SELECT_ITEM,
    "tradein_block_open",
    "credit_scoring_offer_not_available",
    "credit_scoring_screen_loaded"
)

/**
 * suspendCoroutine does not react to coroutine cancellation, so the caller stays suspended until
 * the task itself completes.
 */
internal suspend fun awaitTask(task: Task<Any?>): Any? =
    suspendCoroutine { continuation ->
        task.addOnCompleteListener(
            TaskResumeListener<Any?>(continuation)
        )
    }
