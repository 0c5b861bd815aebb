package kz.lanvotia.mobile.screens.utils

import android.graphics.Paint
import androidx.core.view.isVisible
import app.binding.ProductPromotionsGiftBinding
import app.feedback.adapter.PromoGiftListAdapter
import formatting.PriceFormatter
import kz.lanvotia.domain.models.GiftOrSet
import kz.lanvotia.domain.models.Promotion

/**
 * The gifts part of the add-to-cart gifts dialogs: the gifts of one rule at a time; a tap picks that gift for
 * its rule and moves on to the next rule, the picked ones listed above. [selected] gets the picked gifts (as
 * their promotions) and how many gifts are still on offer; [enabled] whether every rule has its gift. With
 * both prices, the totals show the price with the gifts' worth and what is saved; the choose-again button
 * starts over.
 */
fun getGiftsCart(
    binding: ProductPromotionsGiftBinding,
    basePrice: Int?,
    finalPrice: Int?,
    gifts: List<GiftOrSet>,
    selected: (List<Promotion>, Int) -> Unit,
    enabled: (Boolean) -> Unit,
) = with(binding) {
    // Only gifts that have a product can be picked.
    val partGifts = gifts.filter { it.product != null }
    val rules = partGifts.map { it.ruleId }.distinct()
    clGift.isVisible = partGifts.isNotEmpty()
    llGiftUsed.isVisible = partGifts.isEmpty()
    pbGifts.isVisible = false
    var chosen = emptyList<Promotion>()

    fun show() {
        val offered = partGifts.filter { it.ruleId == rules.getOrNull(chosen.size) }
        rvGifts.adapter = PromoGiftListAdapter(ArrayList(offered)) { gift ->
            chosen = chosen + gift.toPromotion()
            show()
        }
        selectedGiftsRecycler.adapter = PromoGiftListAdapter(ArrayList(chosen.map { it.toGiftOrSet(0) }), null)
        selectedGiftsRecycler.isVisible = chosen.isNotEmpty()
        tvChooseAnotherGift.isVisible = chosen.isNotEmpty() && offered.isNotEmpty()
        rvGifts.isVisible = offered.isNotEmpty()
        resendButton.isVisible = offered.isEmpty() && chosen.isNotEmpty()

        llTotals.isVisible = basePrice != null && finalPrice != null && chosen.isNotEmpty()
        llSaving.isVisible = llTotals.isVisible
        if (basePrice != null && finalPrice != null) {
            // A gift's worth is its product's old price; one that does not read as a number counts 0.
            val gross = basePrice + chosen.sumOf { it.result?.products?.firstOrNull()?.oldPrice?.toIntOrNull() ?: 0 }
            tvPromoOldPrice.paintFlags = tvPromoOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tvPromoOldPrice.text = PriceFormatter.formatPrice(gross, true)
            tvNewPrice.text = PriceFormatter.formatPrice(finalPrice, true)
            tvSavingAmount.text = PriceFormatter.formatPrice(gross - finalPrice, true)
        }
        selected(chosen, offered.size)
        enabled(rules.isNotEmpty() && chosen.size == rules.size)
    }

    resendButton.setOnClickListener {
        chosen = emptyList()
        show()
    }
    show()
}
