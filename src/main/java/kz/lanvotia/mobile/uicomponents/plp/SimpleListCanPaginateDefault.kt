/*
 * Holds a default paging predicate that always answers false.
 */
package kz.lanvotia.mobile.uicomponents.plp

private val SimpleListCanPaginateDefault: () -> Boolean = { false }
