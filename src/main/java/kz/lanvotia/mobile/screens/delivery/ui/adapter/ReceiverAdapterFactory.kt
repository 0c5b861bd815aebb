/*
 * Makes a LayoutInflater from the parent view's context.
 */
package kz.lanvotia.mobile.screens.delivery.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

internal val ReceiverAdapterFactory: (ViewGroup) -> LayoutInflater = {
    LayoutInflater.from(it.context)
}
