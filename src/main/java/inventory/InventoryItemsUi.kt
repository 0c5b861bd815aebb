package inventory

/** The product page's availability block (its state type; the block's content is not in the code). */
class InventoryItemsUi
