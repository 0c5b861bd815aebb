package delegate

/**
 * Whether an adapter delegate takes a list row: (item, the list, its position), the adapter
 * delegates' `on` function, under the name its implementers import.
 */
typealias ViewTypeMatcher = callbacks.ViewTypeMatcher<Any, List<Any?>, Int, Boolean>
