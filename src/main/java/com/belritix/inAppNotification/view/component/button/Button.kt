/*
 * A button that takes its fill color, text color, text size and label from the
 * InAppNotificationButton XML attributes once, at construction, falling back to the primary color,
 * white text and 16. It then swaps its plain background for a gray ripple over that same fill.
 */
package com.belritix.inAppNotification.view.component.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.belritix.R

class Button @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatButton(context, attrs, defStyleAttr) {
	init {
		setupView(attrs)
	}
	
	private fun getDpToPx(dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()
	
	/**
	 * Divides pixels by the pixel size of 1sp, so at density 2 and font scale 1, 32px becomes
	 * 16sp.
	 */
	private fun pxToSp(context: Context, px: Float): Float {
		val scaledDensity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, context.resources.displayMetrics)
		return px / scaledDensity
	}
	
	private fun setupView(attrs: AttributeSet?) {
		val typedArray = context.obtainStyledAttributes(attrs, R.styleable.InAppNotificationButton)
		val color = typedArray.getColor(R.styleable.InAppNotificationButton_buttonColor, ContextCompat.getColor(context, R.color.colorPrimary))
		
		setBackgroundColor(color)
		setTextColor(typedArray.getColor(R.styleable.InAppNotificationButton_textColor, ContextCompat.getColor(context, android.R.color.white)))
		// setTextSize(Float) reads its argument as sp, so the pixel dimension is converted first.
		// The unitless default 16f is treated as pixels, giving 8sp at density 2.
		setTextSize(pxToSp(context, typedArray.getDimension(R.styleable.InAppNotificationButton_textSize, 16f)))
		text = typedArray.getString(R.styleable.InAppNotificationButton_buttonText)
		gravity = Gravity.CENTER
		textAlignment = View.TEXT_ALIGNMENT_CENTER
		
		val rippleColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorGray))
		// With a null mask, the ColorDrawable content layer bounds where the gray ripple shows.
		background = RippleDrawable(rippleColor, ColorDrawable(color), null)
		
		// The TypedArray must be recycled only after every attribute has been read.
		typedArray.recycle()
	}
}
