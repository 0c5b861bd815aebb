package app.payment.model

/**
 * A saved receiver of orders, as the receivers repository gives it: its id, name, phone (in the
 * app's display form), e-mail and whether it is the default one. [title] is the name shown.
 */
data class ReceiverItem(
    val id: String,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val email: String,
    val isDefault: Boolean,
) {
    val title: String get() = listOf(firstName, lastName).filter { it.isNotEmpty() }.joinToString(" ")
}
