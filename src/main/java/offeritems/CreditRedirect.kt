package offeritems

/** A bank that finishes the credit on its own page: its name, logo and the page the order's answer gave. */
data class CreditRedirect(
    val bankName: String,
    val logo: String,
    val url: String,
)
