/*
 * Adds view helpers: a LinearLayout click listener routed through SafeClickListener and a snackbar
 * with a fallback message.
 */
package kz.lanvotia.mobile.util

import android.view.View
import android.widget.LinearLayout
import click.SafeClickListener
import com.google.android.material.snackbar.Snackbar

internal fun LinearLayout.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    // Every click the SafeClickListener passes on, with interval 400, reaches onSafeClick with the
    // clicked view.
    setOnClickListener(
        SafeClickListener(
        interval = 400,
        onClick = { v -> onSafeClick(v) }
    )
    )
}

internal fun View.showSnackbar(message: String?, withAction: Boolean) {
    val thenShortDuration = if (withAction) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT

    // A null message is replaced by a fixed fallback text.
    val snackbar = Snackbar.make(this, message ?: "Что-то пошло не так...", thenShortDuration)

    snackbar.show()
}
