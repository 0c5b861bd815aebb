/*
 * Supplies a fixed margin of 8 converted through the px extension on each call.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import dimens.px

internal object MarginLambda : () -> Float {
    override fun invoke(): Float = 8f.px
}
