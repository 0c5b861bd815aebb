package app.ui.selectedservice

/**
 * A service chosen for a line of the old cart (the line's selected-services list). The cart's
 * adapter builds it under its names, the services' delegate reads it under its own: label is the
 * title, parentQuantity the line's product count, shouldShowAddButton whether plus may add one more.
 */
class SelectedServiceUI(
    label: String,
    val price: Int,
    val count: Int,
    onDeleteServiceButtonClick: () -> Unit,
    onAddServiceButtonClick: () -> Unit,
    shouldShowAddButton: Boolean,
    parentQuantity: Int,
) {
    val title: String = label
    val productCount: Int = parentQuantity
    val isAddVisible: Boolean = shouldShowAddButton
    val onClickRemove: () -> Unit = onDeleteServiceButtonClick
    val onClickAdd: () -> Unit = onAddServiceButtonClick
}
