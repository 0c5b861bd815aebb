/*
 * Supplies the inflation step for the wait delegate's Compose host view.
 */
package kz.lanvotia.broker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ComposeViewBinding

internal fun brokerWaitBinding(): (LayoutInflater.(viewGroup: ViewGroup) -> ComposeViewBinding) = { root ->
    ComposeViewBinding.inflate(this, root)
}
