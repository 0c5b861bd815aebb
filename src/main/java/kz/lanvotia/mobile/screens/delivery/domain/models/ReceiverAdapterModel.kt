/*
 * Describes one receiver entry with its contact fields and flags, plus click callbacks that are
 * assigned after construction.
 */
package kz.lanvotia.mobile.screens.delivery.domain.models

data class ReceiverAdapterModel(
    val id: String,
    val title: String,
    val phone: String,
    val email: String,
    val isDefault: Boolean,
    val isSelected: Boolean,
    val isEditable: Boolean,
) {
    /**
     * Declared in the body, so these callbacks are left out of equals, hashCode and copy; both
     * default to doing nothing.
     */
    var onClick: () -> Unit = { }
    var onEditClick: () -> Unit = { }

    /**
     * Leaves the entry unselected and not editable.
     */
    constructor(
        id: String,
        title: String,
        phone: String,
        email: String,
        isDefault: Boolean
    ) : this(id, title, phone, email, isDefault, false, false)
}
