/*
 * Contract that turns a StaticLayoutParams into a built StaticLayout.
 */
package app.textlayout

import android.text.StaticLayout

internal interface StaticLayoutFactory {
    fun create(params: StaticLayoutParams): StaticLayout
}
