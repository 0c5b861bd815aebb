/*
 * A named ArrayList type that holds FilterParams entries and adds no behaviour.
 */
package kz.lanvotia.domain.models.filters

class FilterParamList : ArrayList<FilterParams>()
