/*
 * Computes the time left until a UTC end timestamp, splits it into day, hour, minute and second
 * strings, and publishes them to the view model's countdown state. The view model supplies the
 * application context, the handler, the state holder and the stored runnable. Each run re-posts
 * that stored runnable one second later, so the countdown keeps ticking until the view model
 * clears the reference.
 */
package app.productdetails

import extensions.toLongOrZero
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel
import kz.lanvotia.mobile.screens.utils.getCurrentLocale
import timber.log.Timber

class DeliveryCountdownRunnable(
    private val endTimestamp: String, private val viewModel: ProductDetailsViewModel
) : Runnable {
    override fun run() {
        // The trailing Z is a literal, so the formatter's time zone is set to UTC explicitly.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        // A null parse result and a ParseException both give 0, which later stops the state from
        // being published.
        val deadlineMillis = try {
            (formatter.parse(endTimestamp)?.time).toLongOrZero()
        } catch (ex: ParseException) {
            Timber.e(ex)
            0L
        }
        // Whole seconds left. Example: a deadline 90,061,000 ms ahead gives 90061 s, so 1 day,
        // 90061 % 86400 = 3661 → 1 h, 3661 % 3600 = 61 → 1 min, and 61 % 60 = 1 s.
        val countdownTimeSec = (deadlineMillis - System.currentTimeMillis()) / 1000

        val context = viewModel.applicationContext
        val days =
            String.format(
                getCurrentLocale(context),
                "%s",
                "${countdownTimeSec / 86400} ${context.getString(R.string.days)}"
            )

        val hours =
            String.format(
                getCurrentLocale(context),
                "%s",
                "${countdownTimeSec % 86400 / 3600} ${context.getString(R.string.hour_short)}"
            )

        val minutes = String.format(
            getCurrentLocale(context),
            "%s",
            "${countdownTimeSec % 86400 % 3600 / 60} ${context.getString(R.string.min_short)}"
        )

        val seconds = String.format(
            getCurrentLocale(context),
            "%s",
            "${countdownTimeSec % 86400 % 3600 % 60} \u0441"
        )

        // Zero means no deadline was parsed, so the previously published state stays. The
        // rescheduling below still runs either way.
        if (deadlineMillis > 0L) {
            viewModel.countDownState.value =
                ProductDetailsViewModel.CountDownState.Success(
                    CountdownTime(days, hours, minutes, seconds)
                )
        }
        // Re-posts itself every second while the countdown job is set
        viewModel.deliveryCountdownRunnable?.let {
            // Posts the stored job rather than this instance, so the loop stops once deliveryCountdownRunnable
            // is cleared.
            viewModel.handler.postDelayed(
                it,
                1000L
            )
        }
    }
}
