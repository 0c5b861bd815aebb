// Stand-in for Google Pay's AutoResolveHelper (com.google.android.gms:play-services-wallet, refused by
// the registry): the result code of a failed resolution, with the library's value.
package com.google.android.gms.wallet

object AutoResolveHelper {
    const val RESULT_ERROR = 1
}
