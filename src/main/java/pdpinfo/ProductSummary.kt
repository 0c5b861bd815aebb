package pdpinfo

/** An item of the product page's top information block: its link. */
data class ProductSummary(val link: String)
