package activityresult

/** A payment sheet's result handed on to the checkout (GooglePayResultListener: Google Pay's task result). */
interface ActivityResultListener {
    fun onPaymentResult(result: Any)
}
