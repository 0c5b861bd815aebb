package kz.lanvotia.mobile.databinding

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * A row of the promotion sheet's list (app.feedback.adapter.PromotionAdapter): the choice's radio mark,
 * the product's picture, title, price and old price, and its delivery date when it comes from another
 * city. No layout file holds these views, so the row is built here.
 */
class ItemPromotionSetBinding private constructor(
    val rootLayout: LinearLayout,
    val frameContainer: FrameLayout,
    val imageView: ImageView,
    val titleText: TextView,
    val subtitleText: TextView,
    val captionText: TextView,
    val clDeliveryDate: LinearLayout,
    val tvDeliveryDate: TextView,
) : ViewBinding {

    override fun getRoot() = rootLayout

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemPromotionSetBinding {
            val context = inflater.context
            val dp = context.resources.displayMetrics.density
            val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            val binding = ItemPromotionSetBinding(
                rootLayout = LinearLayout(context).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding((16 * dp).toInt(), (8 * dp).toInt(), (16 * dp).toInt(), (8 * dp).toInt())
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                },
                frameContainer = FrameLayout(context),
                imageView = ImageView(context),
                titleText = TextView(context),
                subtitleText = TextView(context),
                captionText = TextView(context),
                clDeliveryDate = LinearLayout(context),
                tvDeliveryDate = TextView(context),
            )
            with(binding) {
                rootLayout.addView(frameContainer, LinearLayout.LayoutParams((20 * dp).toInt(), (20 * dp).toInt()))
                rootLayout.addView(imageView, LinearLayout.LayoutParams((40 * dp).toInt(), (40 * dp).toInt()).apply { marginStart = (16 * dp).toInt() })
                rootLayout.addView(column, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = (16 * dp).toInt() })
                column.addView(titleText)
                column.addView(subtitleText)
                column.addView(captionText)
                clDeliveryDate.addView(tvDeliveryDate)
                column.addView(clDeliveryDate)
            }
            if (attachToParent) parent?.addView(binding.rootLayout)
            return binding
        }
    }
}
