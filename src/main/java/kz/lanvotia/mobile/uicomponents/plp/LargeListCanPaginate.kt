/*
 * Supplies a paginate check that returns false on every call.
 */
package kz.lanvotia.mobile.uicomponents.plp

val LargeListCanPaginate: () -> Boolean = { false }
