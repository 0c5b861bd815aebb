package com.belritix.inAppNotification.view.component.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The in-app notification's text view (alert_text_container's title and message): a plain text view
 * that the layout's attributes set up.
 */
class Text @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr)
