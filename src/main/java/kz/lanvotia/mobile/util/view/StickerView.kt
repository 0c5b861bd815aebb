/*
 * Shows a sticker, a text on a colored card, built from view_sticker through CardItemBinding3. The
 * constructor applies the StickerView XML attributes for card color, text and text color. The
 * public setters can change each of these later.
 */
package kz.lanvotia.mobile.util.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import app.binding.CardItemBinding3
import kz.lanvotia.mobile.R

class StickerView(context: Context, attributeSet: AttributeSet?): LinearLayout(context, attributeSet) {

    /**
     * Both are assigned in init, so they are set before any setter can be called.
     */
    lateinit var tvSticker: TextView
    lateinit var cvSticker: CardView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without attaching, so the returned view is the layout root. It is then added
        // explicitly and bound.
        inflater.inflate(R.layout.view_sticker, this, false).also {
            addView(it)

            val binding = CardItemBinding3.bind(it)

            tvSticker = binding.tvSticker
            cvSticker = binding.cvSticker

            // Attribute indexes: 0 = card color, 1 = sticker text, 2 = sticker text color
            context.obtainStyledAttributes(attributeSet, R.styleable.StickerView).also {
                // A missing color attribute falls back to 0, and a missing text gives a null
                // string.
                val cardColor = it.getColor(0, 0)
                val sticketTextColor  = it.getColor(2, 0)
                val stickerText = it.getString(1)

                cvSticker.setCardBackgroundColor(cardColor)
                tvSticker.text = stickerText
                tvSticker.setTextColor(sticketTextColor)

                // Recycled only after all three values are read; the array must not be used
                // afterwards.
                it.recycle()
            }
        }
    }

    fun setTextColor(@ColorInt color: Int) {
        tvSticker.setTextColor(color)
    }

    fun setCardBackgroundColor(@ColorInt color: Int) {
        cvSticker.setCardBackgroundColor(color)
    }

    /**
     * Besides the text, this also sets end ellipsizing, which the constructor does not apply.
     */
    fun setStickerText(value: String) {
        tvSticker.also {
            it.text = value
            it.ellipsize = TextUtils.TruncateAt.END
        }
    }
}
