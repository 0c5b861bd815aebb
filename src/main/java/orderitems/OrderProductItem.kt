package orderitems

/** An ordered product as the shared order click listener opens it. */
class OrderProductItem(val name: String?, val image: String?, val sku: String, val url: String?)
