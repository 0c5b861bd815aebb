package kz.lanvotia.ui.views.snackbar

import android.view.View
import androidx.annotation.DrawableRes

/**
 * The older parameter set of [LanvotiaSnackBar.make] that the product page's compare-list result uses, handed on to make:
 * the close icon shows when it has a click, and its colour tints the icon and the message (the action text keeps the layout's style).
 */
fun LanvotiaSnackBar.Companion.make(
    view: View, barColor: Int, message: String, @DrawableRes iconRes: Int, gravity: Int, actionText: String?,
    actionTextStyle: Boolean, actionTextColor: Int, closeIconColor: Int, closeIconClick: (() -> Unit)?, actionListener: (() -> Unit)?,
) = make(view, barColor, message, iconRes, gravity, actionText, closeIconClick != null, closeIconColor, closeIconColor, closeIconClick, actionListener)

/** The older parameter set of [LanvotiaSnackBar.makeDefaults], handed on the same way. */
fun LanvotiaSnackBar.Companion.makeDefaults(
    view: View, barColor: Int, message: String, @DrawableRes iconRes: Int, actionTextStyle: Boolean,
    closeIconColor: Int, textColor: Int, closeIconClick: (() -> Unit)?,
) = makeDefaults(view, barColor, message, iconRes, isShowCloseIcon = closeIconClick != null, iconTintColor = closeIconColor, messageTextColor = textColor, onCloseClick = closeIconClick)
