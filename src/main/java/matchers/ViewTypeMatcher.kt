package matchers

/** Whether an adapter delegate takes the item at a position of the list. */
interface ViewTypeMatcher {
    fun isForViewType(item: Any?, items: List<Any?>, position: Int): Boolean
}
