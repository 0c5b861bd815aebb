package matching

/**
 * Whether a list item gets an adapter delegate's view type: (item, the list, its position), the
 * adapter delegates' `on` function, under the name its implementers import.
 */
typealias ViewTypeMatcher = callbacks.ViewTypeMatcher<Any?, List<Any?>, Int, Boolean>
