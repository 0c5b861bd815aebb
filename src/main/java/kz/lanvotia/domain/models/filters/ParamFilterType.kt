package kz.lanvotia.domain.models.filters

/**
 * How a filter's options are chosen: several at once, one of a list, or a single on/off switch.
 */
enum class ParamFilterType {
    MULTISELECT,
    CHECKLIST,
    TOGGLE,
}
