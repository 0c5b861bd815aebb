package payment.googlepay

/** The card networks and authentication methods that the Google Pay requests allow. */
object GooglePayCardNetworks {
    val ALLOWED_NETWORKS = listOf("MASTERCARD", "VISA")
    val ALLOWED_AUTH_METHODS = listOf("PAN_ONLY", "CRYPTOGRAM_3DS")
}
