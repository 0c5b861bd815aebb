/*
 * Binds a gift-selection section. It keeps only gifts that have a product, shows them one rule at
 * a time, and tracks the picks and the remaining count in local variables that the list's click
 * handler updates. Each pick updates the totals, the countdown and the section's visibility, then
 * reports through selectedPromotions and onDone. All callers share one top-level countdown task,
 * so starting a countdown cancels the one stored before it.
 */
package kz.lanvotia.mobile.screens.utils

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.text.format.DateUtils
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.binding.GiftSectionBinding
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kz.lanvotia.domain.models.GiftOrSet
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.mobile.screens.productDetails.adapter.PromoGiftListAdapter
import kz.lanvotia.mobile.util.formatPrice
import promotions.GiftClickListener
import promotions.TimeLeftViews
import timber.log.Timber
import app.worker.DispatchRunnable

/**
 * Holds the most recently created countdown so the next startCountdown call can remove it.
 */
private var countdownTask: DispatchRunnable? = null

fun GiftSectionBinding.bind(
    basePrice: Int?,
    finalPrice: Int?,
    giftOrSets: List<GiftOrSet>?,
    selectedPromotions: (List<Promotion>, Int) -> Unit,
    onDone: (isEmpty: Boolean) -> Unit
) {
    // Filter only gifts that have a product
    val partGifts = giftOrSets?.filter { promotion ->
        promotion.product != null
    } ?: emptyList()

    // With no usable gifts the section is hidden. llGiftUsed is shown only when a list was passed
    // at all; for a null list its visibility is left as it was.
    if (partGifts.isEmpty()) {
        if (giftOrSets != null) {
            llGiftUsed.isVisible = true
        }

        clGift.isVisible = false
    } else {
        clGift.isVisible = true
        llGiftUsed.isVisible = false
    }

    // Distinct rule ids in order of first appearance, for example rule ids [7, 7, 9] become [7,
    // 9]; ruleIndex points at the rule being offered.
    var rules = partGifts.map { it.ruleId }.toSet().toList()
    var ruleIndex = 0

    var availableGifts = partGifts.size

    var selectedGifts: List<Promotion> = emptyList()

    updateGiftViews(selectedGifts, availableGifts)
    // Pass an empty list of selected gifts for now
    selectedPromotions.invoke(selectedGifts, availableGifts)

    progressBar.isVisible = true

    // The adapter is set after a 50 ms delay; until then only the progress bar shows, offering
    // gifts of the first rule.
    rvGifts.postDelayed({
        progressBar.isVisible = false

        val list = partGifts.filter { gift ->
            gift.ruleId == rules[ruleIndex]
        }
        rvGifts.adapter = PromoGiftListAdapter(gifts = list) { giftOrSet ->
            val selectedGiftGroup = partGifts.filter { it.id == giftOrSet.id }
            // The rules are rebuilt from entries sharing the clicked gift's id. For example,
            // entries (A, rule 1), (A, rule 2) and (B, rule 1) give [1, 2] after clicking A.
            rules = selectedGiftGroup.map { it.ruleId }.toSet().toList()
            val selectedGiftInSelectedGifts = selectedGifts.find { it.ruleId == giftOrSet.ruleId }
            // If a gift with the same rule is already selected, the whole selection becomes just
            // the new gift; otherwise the new gift is appended.
            selectedGifts = selectedGiftInSelectedGifts?.let {
                listOf(giftOrSet.toPromotion())
            } ?: (selectedGifts + listOf(giftOrSet.toPromotion()))
            ruleIndex++
            val updatedList = if (ruleIndex < rules.size) {
                // The next offer is gifts of the next rule with the same id. In the example,
                // ruleIndex goes from 0 to 1 and the list shows A's rule-2 entries.
                partGifts.filter { gift ->
                    gift.ruleId == rules[ruleIndex] &&
                            gift.id == giftOrSet.id
                }
            } else {
                emptyList()
            }
            (rvGifts.adapter as PromoGiftListAdapter).apply {
                gifts = updatedList
                notifyDataSetChanged()
            }
            selectedGiftsRecycler.adapter = PromoGiftListAdapter(selectedGifts.map { it.toGiftOrSet(0) }, null)

            // Use the helper function for price calculations
            if (basePrice != null && finalPrice != null) {
                bindTotals(basePrice, finalPrice, selectedGifts)
            }

            // start countdown of updated gift
            giftOrSet.endDate?.let {
                startCountdown(llWrapper1, TimeLeftViews(tvTimeElapsedDays, tvTimeElapsedHours, tvTimeElapsedMinutes), it)
            }

            // onDone is called only with true, once no further gifts remain.
            val isEmpty = updatedList.isEmpty()
            availableGifts = updatedList.size
            if (isEmpty) {
                onDone.invoke(true)
            }
            updateGiftViews(selectedGifts, availableGifts)
            selectedPromotions.invoke(selectedGifts, availableGifts)
        }
    }, 50)

    partGifts.firstOrNull()?.endDate?.let {
        startCountdown(llWrapper1, TimeLeftViews(tvTimeElapsedDays, tvTimeElapsedHours, tvTimeElapsedMinutes), it)
    }

    // The listener gets the values of ruleIndex, availableGifts, selectedGifts and rules as they
    // are now; later reassignments in the click handler do not reach it.
    resendButton.setOnClickListener(GiftClickListener(basePrice, finalPrice, partGifts, onDone, selectedPromotions, ruleIndex, availableGifts, selectedGifts, rules,this))
}

/**
 * Shows the old price, final price and savings rows, or hides all three when nothing is selected.
 */
fun GiftSectionBinding.bindTotals(basePrice: Int, finalPrice: Int, gifts: List<Promotion>) {
    if (gifts.isEmpty()) {
        llOldPrice.isVisible = false
        llFinalPrice.isVisible = false
        llSavings.isVisible = false
    } else {
        llOldPrice.isVisible = true
        llFinalPrice.isVisible = true
        llSavings.isVisible = true

        // Calculate total old price of selected gifts
        val giftsOldTotal = gifts.sumOf {
            // Each gift adds the old price of its result's first product; a missing or non-numeric
            // value adds 0.
            it.result?.products?.firstOrNull()?.oldPrice?.toIntOrNull() ?: 0
        }

        // Example: basePrice 10000 and gift old prices "3000" and "abc" give gross 13000; with
        // finalPrice 10000 the savings shown are 3000.
        val gross = basePrice + giftsOldTotal
        // The OR adds strike-through while keeping any flags already set.
        tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        tvOldPrice.text = gross.formatPrice(black = true)

        tvFinalPrice.text = finalPrice.formatPrice(black = true)
        tvSavings.text = (gross - finalPrice).formatPrice(black = true)
    }
}

fun startCountdown(llTimeLeft: LinearLayout, textViews: TimeLeftViews, expiresAt: String) {
    llTimeLeft.isVisible = true
    // The trailing 'Z' is matched as a literal, and the time zone is set to UTC. The time is read
    // in UTC, not the device's default zone.
    val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    var time = 0L
    try {
        // On a parse failure time stays 0, which is passed on as the expiry.
        time = dateFormat.parse(expiresAt).time
    } catch (e: ParseException) {
        Timber.a(e)
    }
    countdownTask?.let { llTimeLeft.removeCallbacks(it) }
    countdownTask = DispatchRunnable(
        expiringMilliSeconds = time,
        timeLeft = llTimeLeft,
        textViews = textViews
    )
    // This removes the newly created task, which was never posted. An earlier task was removed
    // above, before the new one was created.
    llTimeLeft.removeCallbacks(countdownTask!!)
    // The first run of the new task happens one second later.
    llTimeLeft.postDelayed(countdownTask!!, DateUtils.SECOND_IN_MILLIS)
}

/**
 * API 24 and above take the first locale in the configuration's list; older versions read the
 * single locale field.
 */
fun Context.getCurrentLocale() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    resources.configuration.locales.get(0)
} else {
    resources.configuration.locale
}

fun GiftSectionBinding.updateGiftViews(selectedGifts: List<Promotion>, availableGifts: Int) {
    // Update selected gifts recycler view visibility
    selectedGiftsRecycler.isVisible = selectedGifts.isNotEmpty()
    // The available list and the resend button are never shown together: the list shows while
    // gifts remain, and the button shows once none do.
    tvChooseAnotherGift.isVisible = selectedGifts.isNotEmpty() && availableGifts > 0
    // Update available gifts recycler view visibility
    rvGifts.isVisible = availableGifts > 0
    // Update resend button visibility
    resendButton.isVisible = availableGifts == 0
}
