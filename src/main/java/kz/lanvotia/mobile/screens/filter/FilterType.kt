package kz.lanvotia.mobile.screens.filter

/** Whether the filters narrow a search's results or a catalogue category's products. */
enum class FilterType {
    SEARCH,
    CATALOG,
}
