package com.belritix.inAppNotification.view.component.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The in-app notification's background image (alert_dialog's and bottom_sheet_dialog's
 * backgroundImageView): a plain image view that the layout's attributes set up.
 */
class ImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr)
