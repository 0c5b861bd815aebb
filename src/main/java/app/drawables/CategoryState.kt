package app.drawables

/**
 * Which row of a category's sub-category list is expanded: its position, or -1 when all are
 * collapsed. One instance is shared by the view model, the list and its click listener.
 */
class CategoryState {
    var position: Int = -1
}
