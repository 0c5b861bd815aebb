/*
 * Builds a custom transient bar from an inflated LanvotiaSnackBarView and attaches it to a parent
 * found by walking up from the given view. make finds the parent, inflates and configures the
 * content view, then wraps it in the bar and adjusts the bar's outer layout. makeDefaults fills in
 * common arguments and delegates to make without an action. findSuitableParent prefers a
 * CoordinatorLayout, then the window content frame, then the outermost other FrameLayout it meets.
 */
package kz.lanvotia.ui.views.snackbar

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import app.ui3.getAppContext
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback as ContentAnimationCallback
import kz.lanvotia.mobile.R.color as ColorIds
import kz.lanvotia.mobile.R.layout as LayoutIds

/**
 * Adds only factories; showing, dismissing and timing come from BaseTransientBottomBar.
 */
class LanvotiaSnackBar constructor(
    context: Context,
    parent: ViewGroup,
    content: LinearLayout,
    contentViewCallback: ContentAnimationCallback,
) : BaseTransientBottomBar<LanvotiaSnackBar>(context, parent, content, contentViewCallback) {

    companion object {
        const val DEFAULT_FLAGS = 0
        fun make(
            view: View,
            barColor: Int,
            message: String,
            @DrawableRes iconRes: Int,
            gravity: Int,
            actionMessage: String? = null,
            isShowCloseIcon: Boolean,
            @androidx.annotation.ColorInt iconTintColor: Int,
            @androidx.annotation.ColorInt messageTextColor: Int,
            onCloseClick: (() -> Unit)? = null,
            onActionClick: (() -> Unit)? = null,
        ): LanvotiaSnackBar {
            // Throws IllegalArgumentException when neither view nor any ancestor is a
            // CoordinatorLayout or FrameLayout.
            val target = findSuitableParent(view)
                ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            // Inflated against target so its layout params match target's type, but not attached;
            // the cast fails if the layout root is not a LanvotiaSnackBarView.
            val localView = LayoutInflater.from(view.context)
                .inflate(
                    LayoutIds.lanvotia_snackbar,
                    target,
                    false
                ) as LanvotiaSnackBarView
            // barColor goes to setBarColor, which reads it as a color resource id, not a color
            // int.
            localView.setBarColor(barColor)
            localView.setMessage(message)
            // The drawable is mutated before it is tinted white, so the tint does not reach other
            // users of the same resource.
            localView.setIcon(DrawableLoader.getDrawable(localView.context, iconRes)?.mutate()?.apply {
                setTint(localView.context.getColor(ColorIds.pds_white))
            })
            // The tint color is applied as a MULTIPLY filter to both the leading icon and the
            // close icon.
            localView.setIconTintColor(iconTintColor)
            localView.setMessageTextColor(messageTextColor)

            // The close listener only forwards to onCloseClick; nothing here dismisses the bar,
            // and with a null callback the tap does nothing.
            if (isShowCloseIcon) {
                localView.closeIcon.visibility = View.VISIBLE
                localView.setIconCloseClickListener {
                    onCloseClick?.invoke()
                }
            } else {
                localView.closeIcon.visibility = View.GONE
            }
            // Null, empty or whitespace-only text skips this block, so onActionClick is never
            // wired without visible action text.
            if (!actionMessage.isNullOrBlank()) {
                localView.actionMessage.visibility = View.VISIBLE
                localView.setActionMessage(actionMessage)
                localView.setActionClickListener { onActionClick?.invoke() }
            }
            // localView serves as both the content and the animation callback, so its
            // animateContentIn runs when the bar appears.
            return LanvotiaSnackBar(target.context, target, localView, localView)
                .apply {
                    // this.view is the bar's outer layout wrapping localView. It is made
                    // transparent so only the rounded content background shows, gets 80 px of top
                    // padding and receives the requested gravity.
                    this.view.apply {
                        setBackgroundColor(
                            ContextCompat.getColor(context, android.R.color.transparent))
                        setPadding(0, 80, 0, 0)
                        // CoordinatorLayout and FrameLayout params are separate classes, so each
                        // needs its own branch; any other params type is left as is.
                        when (val params = layoutParams) {
                            is CoordinatorLayout.LayoutParams -> params.gravity =
                                gravity

                            is FrameLayout.LayoutParams -> params.gravity = gravity
                        }
                    }

                }
        }

        /**
         * Walks from view up through its View parents. For example, a view in FrameLayout A inside
         * FrameLayout B under a LinearLayout root returns B, because each later FrameLayout
         * overwrites the fallback. If A had the id android.R.id.content, A would be returned at
         * once.
         */
        private fun findSuitableParent(view: View?): ViewGroup? {
            var nullableView = view
            var fallback: ViewGroup? = null
            do {
                if (nullableView is CoordinatorLayout) {
                    // We've found a CoordinatorLayout, use it
                    return nullableView
                } else if (nullableView is FrameLayout) {
                    if (nullableView.id == android.R.id.content) {
                        // If we've hit the decor content view, then we didn't find a CoL in the
                        // hierarchy, so use it.
                        return nullableView
                    } else {
                        // It's not the content view but we'll use it as our fallback
                        fallback = nullableView
                    }
                }
                // The walk ends at the top of the hierarchy, where the parent is not a View, or
                // right away when view was null.
                if (nullableView != null) {
                    // Else, we will loop and crawl up the view hierarchy and try to find a parent
                    val parent = nullableView.parent
                    nullableView = if (parent is View) parent else null
                }
            } while (nullableView != null)

            // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
            return fallback
        }

        /**
         * Defaults to bottom placement, no close icon and no action; it passes no actionMessage,
         * so make never shows an action from here.
         */
        fun makeDefaults(
            view: View,
            barColor: Int,
            message: String,
            @DrawableRes iconRes: Int,
            gravity: Int = Gravity.BOTTOM,
            isShowCloseIcon: Boolean = false,
            @androidx.annotation.ColorInt iconTintColor: Int = getAppContext()?.getColor(ColorIds.pds_white) ?: 2131100854,
            @androidx.annotation.ColorInt messageTextColor: Int = getAppContext()?.getColor(ColorIds.pds_white) ?: 2131100854,
            onCloseClick: (() -> Unit)? = null
        ): LanvotiaSnackBar {
            return make(
                view,
                barColor,
                message,
                iconRes,
                gravity,
                isShowCloseIcon = isShowCloseIcon,
                onCloseClick = onCloseClick,
                iconTintColor = iconTintColor,
                messageTextColor = messageTextColor
            )
        }
    }
}
