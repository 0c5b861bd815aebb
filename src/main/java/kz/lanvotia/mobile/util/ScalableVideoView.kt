package kz.lanvotia.mobile.util

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * A video view that takes all the room it is given, so a background video fills its screen
 * whatever the video's own proportions.
 */
class ScalableVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : VideoView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec),
        )
    }
}
