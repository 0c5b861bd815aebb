// Stand-in for Google Pay's constants (com.google.android.gms:play-services-wallet, refused by the
// registry): the two environments, with the library's values.
package com.google.android.gms.wallet

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
}
