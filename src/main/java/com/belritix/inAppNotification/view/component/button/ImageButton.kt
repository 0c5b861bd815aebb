/*
 * An oval icon button styled once from the InAppNotificationImageButton attributes, with a close
 * icon, half opacity and a gray fill as defaults.
 */
package com.belritix.inAppNotification.view.component.button

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.AppCompatImageButton
import com.belritix.R

class ImageButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageButton(context, attrs, defStyleAttr) {
	init {
		setupView(attrs)
	}
	
	private fun setupView(attrs: AttributeSet?) {
		val typedArray = context.obtainStyledAttributes(attrs, R.styleable.InAppNotificationImageButton)
		setImageResource(typedArray.getResourceId(R.styleable.InAppNotificationImageButton_src, R.drawable.ic_close))
		// Alpha fades the whole view, background included, not only the icon.
		alpha = typedArray.getFloat(R.styleable.InAppNotificationImageButton_alpha, 0.5f)
		
		// The oval is drawn within the view's bounds, so it is a circle only when width equals
		// height.
		background = GradientDrawable().apply {
			shape = GradientDrawable.OVAL
			setColor(typedArray.getColor(R.styleable.InAppNotificationImageButton_backgroundColor, ContextCompat.getColor(context, R.color.gray_scale)))
		}
		
		// Made clickable and focusable explicitly so it takes touches and focus even without a
		// click listener.
		isClickable = true
		isFocusable = true
		
		typedArray.recycle()
	}
}
