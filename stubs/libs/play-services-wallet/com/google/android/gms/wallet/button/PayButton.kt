// Stand-in for Google Pay's pay button (com.google.android.gms:play-services-wallet, refused by the
// registry): a plain view; it is enabled and clicked like any view, and draws no Google Pay button.
package com.google.android.gms.wallet.button

import android.content.Context
import android.widget.FrameLayout

class PayButton(context: Context) : FrameLayout(context) {
    fun initialize(options: ButtonOptions) {}
}

class ButtonOptions private constructor() {
    class Builder internal constructor() {
        fun setButtonTheme(theme: Int): Builder = this
        fun setButtonType(type: Int): Builder = this
        fun setCornerRadius(radius: Int): Builder = this
        fun setAllowedPaymentMethods(json: String): Builder = this
        fun build(): ButtonOptions = ButtonOptions()
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
