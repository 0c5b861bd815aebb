package kz.lanvotia.verification.mlvisionutils

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The view over the camera's preview on which the identification's frame processors draw. */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs)
