// Stand-in for Google Pay's pay button (com.google.android.gms:play-services-wallet, refused by the
// registry): a plain view that keeps its options; it is enabled and clicked like any view.
package com.google.android.gms.wallet.button

import android.content.Context
import android.widget.FrameLayout

class PayButton(context: Context) : FrameLayout(context) {
    var options: ButtonOptions? = null
        private set

    fun initialize(options: ButtonOptions) {
        this.options = options
    }
}

class ButtonOptions private constructor(
    val buttonTheme: Int,
    val buttonType: Int,
    val cornerRadius: Int,
    val allowedPaymentMethods: String,
) {
    class Builder internal constructor() {
        private var buttonTheme = 1
        private var buttonType = 1
        private var cornerRadius = 0
        private var allowedPaymentMethods = ""

        fun setButtonTheme(theme: Int): Builder = apply { buttonTheme = theme }
        fun setButtonType(type: Int): Builder = apply { buttonType = type }
        fun setCornerRadius(radius: Int): Builder = apply { cornerRadius = radius }
        fun setAllowedPaymentMethods(json: String): Builder = apply { allowedPaymentMethods = json }
        fun build(): ButtonOptions = ButtonOptions(buttonTheme, buttonType, cornerRadius, allowedPaymentMethods)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
