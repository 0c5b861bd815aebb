/*
 * Content view for LanvotiaSnackBar: a LinearLayout holding an icon, a message, an optional action
 * text and a close icon, all taken from an inflated layout. The init block inflates that layout
 * into itself and gives itself a rounded background, which setBarColor later tints. The setters
 * change only those child views and that background. As the bar's animation callback, it pops the
 * icon in with an overshooting scale and does nothing on exit.
 */
package kz.lanvotia.ui.views.snackbar

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import app.resources9.DrawableIds
import com.google.android.material.snackbar.ContentViewCallback as ContentAnimationCallback
import kz.lanvotia.mobile.R.id as ViewIds
import kz.lanvotia.mobile.R.layout as LayoutIds
import kz.lanvotia.mobile.pixeldesignsystem.setDebouncedOnClickListener

class LanvotiaSnackBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0), ContentAnimationCallback {

    @JvmField
    val icon: ImageView
    val message: TextView
    val actionMessage: TextView
    val closeIcon: ImageView

    /**
     * Inflating with this as root attaches the children and returns this, so the background set in
     * apply belongs to the bar view itself. requireViewById throws if any of the four ids is
     * missing.
     */
    init {
        View.inflate(context, LayoutIds.lanvotia_snackbar_view, this).apply {
            background = DrawableLoader.getDrawable(
                context, DrawableIds.bg_rounded_green_08
            )
        }

        icon = requireViewById(ViewIds.iconImage)
        message = requireViewById(ViewIds.message)
        actionMessage = requireViewById(ViewIds.action_message)
        closeIcon = requireViewById(ViewIds.iconClose)
        // Children are not clipped at the padding, so content such as the overshooting icon can
        // draw into it.
        clipToPadding = false
    }

    /**
     * The bar's delay and duration are ignored: the icon scales from 0 to 1 on both axes over a
     * fixed 500 ms and briefly passes full size because of the overshoot.
     */
    override fun animateContentIn(delay: Int, duration: Int) {
        val scaleX = ObjectAnimator.ofFloat(icon, SCALE_X, 0f, 1f)
        val scaleY = ObjectAnimator.ofFloat(icon, SCALE_Y, 0f, 1f)
        val animatorSet = AnimatorSet().apply {
            interpolator = OvershootInterpolator()
            this.duration = 500
            playTogether(scaleX, scaleY)
            start()
        }
    }

    // No exit animation for the content
    override fun animateContentOut(delay: Int, duration: Int) = Unit

    /**
     * Uses the design system's debounced click helper rather than a plain listener;
     * setIconCloseClickListener below does the same for the close icon.
     */
    fun setActionClickListener(action: () -> Unit) =
        actionMessage.setDebouncedOnClickListener { action.invoke() }

    fun setActionMessage(message: String?) {
        this.actionMessage.text = message
    }

    /**
     * Expects a color resource id, not a color int; it tints this bar's own background drawable.
     */
    fun setBarColor(@ColorRes color: Int) {
        // mutate keeps the tint from spreading to other views that share the drawable's state;
        // context.getColor throws Resources.NotFoundException if color is not a color resource id.
        background.mutate().setTint(context.getColor(color))
    }

    fun setIcon(drawable: Drawable?) {
        icon.setImageDrawable(drawable)
    }

    fun setIconCloseClickListener(action: () -> Unit) =
        closeIcon.setDebouncedOnClickListener { action.invoke() }

    /**
     * Both icons get the same MULTIPLY filter; the message text color is set separately through
     * setMessageTextColor.
     */
    fun setIconTintColor(@ColorInt tintColor: Int) {
        icon.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY)
        closeIcon.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY)
    }

    fun setMessage(message: String) {
        this.message.text = message
    }

    fun setMessageTextColor(@ColorInt color: Int) {
        this.message.setTextColor(color)
    }
}
