/*
 * Wraps an Int so invoking the object renders LineDecorator with it.
 */
package kz.syraren.apay_android.ui.ui_components

import androidx.compose.runtime.Composable

internal class LineDecoratorContent(
    private val value: Int,
) {
    @Composable
    operator fun invoke() = LineDecorator(value)
}
