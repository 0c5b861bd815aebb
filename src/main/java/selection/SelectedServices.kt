package selection

/** The services chosen on the product page for the product: the techno service and the insurance one. */
data class SelectedServices(
    val technoService: SelectedService? = null,
    val insuranceService: SelectedService? = null,
) {
    data class SelectedService(val sku: String, val title: String, val price: Int?)

    companion object {
        val EMPTY = SelectedServices()
    }
}
