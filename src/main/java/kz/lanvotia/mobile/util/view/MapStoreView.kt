/*
 * Shows a map card for a store with its day label, work hours and a tint. It uses the same layout
 * as MapInventoryView but fills only the title and subtitle. The card is orange when availableType
 * is a TimedEntry.TimedEntryStart, otherwise blue. Child views are looked up lazily after init
 * inflates the layout.
 */
package kz.lanvotia.mobile.util.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import app.delivery.DeliveryHelpers
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel
import delivery.slots.TimedEntry
import app.util.AppUtils

class MapStoreView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val card: MaterialCardView by lazy {
        findViewById<MaterialCardView>(R.id.card)!!
    }
    private val arrow: View by lazy {
        findViewById<View>(R.id.arrow)!!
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

    fun setInfo(item: StoreAdapterModel) {
        title.text = DeliveryHelpers.getDayLabel(item.availableType, context)
        subTitle.text = item.workHours
        // Example: any other availableType subtype gives blue.
        val bgColor = if (item.availableType is TimedEntry.TimedEntryStart)
            R.color.pds_orange_100
        else
            R.color.pds_blue_100
        val color = AppUtils.getColorRes(bgColor)
        // If no color is resolved, the card and arrow keep their previous tint.
        if (color != null) {
            card.setCardBackgroundColor(color)
            arrow.backgroundTintList = ColorStateList.valueOf(color)
        }
    }
}
