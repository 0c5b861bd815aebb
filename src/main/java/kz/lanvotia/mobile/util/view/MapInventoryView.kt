/*
 * Shows a map card for a service point: a stock range label, a delivery day when the point has no
 * stock, work hours, and a background tint based on stock level. The layout is inflated into this
 * view at construction, and the child views are looked up lazily on first use in setInfo.
 */
package kz.lanvotia.mobile.util.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import app.delivery.DeliveryHelpers
import kz.lanvotia.mobile.R
import app.ui2.StockRangeLabels
import app.location.ServicePointsStockDelivery
import app.util.AppUtils

class MapInventoryView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Each lookup runs on first access and throws if the inflated layout has no view with that id.
     */
    private val card: MaterialCardView by lazy {
        findViewById<MaterialCardView>(R.id.card)!!
    }
    private val arrow: View by lazy {
        findViewById<View>(R.id.arrow)!!
    }
    private val day: TextView by lazy {
        findViewById<TextView>(R.id.deliveryDay)!!
    }
    private val title: TextView by lazy {
        findViewById<TextView>(R.id.day)!!
    }
    private val subTitle: TextView by lazy {
        findViewById<TextView>(R.id.time)!!
    }

    init {
        inflate(context, R.layout.view_map_store, this)
    }

    fun setInfo(item: ServicePointsStockDelivery) {
        // A missing stock is labelled as 0.
        title.text = StockRangeLabels.getStockRangeLabel(context, item.stock?.stock ?: 0)
        day.text = item.storeAdapterModel?.availableType?.let {
            DeliveryHelpers.getDayLabel(it, context)
        }.orEmpty()
        // Shown only when stock is exactly 0; a null stock hides it, even though the label above
        // treats null as 0.
        day.isVisible = item.stock?.stock == 0
        subTitle.text = item.storeAdapterModel?.workHours
        // Example: stock 0 or 12 gives blue; stock 5 gives orange; a null stock fails both checks
        // and gives orange.
        val bgColor = if (item.stock?.stock == 0 || (item.stock?.stock ?: 0) >= 10)
            R.color.pds_blue_100
        else
            R.color.pds_orange_100
        val color = AppUtils.getColorRes(bgColor)
        // If no color is resolved, the card and arrow keep their previous tint.
        if (color != null) {
            card.setCardBackgroundColor(color)
            arrow.backgroundTintList = ColorStateList.valueOf(color)
        }
    }
}
