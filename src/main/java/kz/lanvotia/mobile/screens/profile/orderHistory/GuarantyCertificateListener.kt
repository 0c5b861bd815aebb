package kz.lanvotia.mobile.screens.profile.orderHistory

internal class GuarantyCertificateListener(
    private val fragment: OrdersDetailsFragment
) : (String, String, String, String) -> Unit {

    override fun invoke(productSku: String, orderId: String, guarantySku: String, serialNum: String) {
        val viewModel = fragment.viewModel
        // The files directory is app-private storage, so the certificate needs no external storage
        // permission.
        val absolutePath = fragment.requireContext().filesDir.absolutePath
        // The certificate is stored in the "/pdf" subdirectory of the app's files directory.
        viewModel.getGuarantyCertificate(productSku, orderId, guarantySku, serialNum, absolutePath, "/pdf")
    }
}
