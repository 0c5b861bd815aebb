/*
 * A sealed contract yielding a ProductPlpItem, so implementers must share this module and package.
 */
package app.ui.components

sealed interface GroupProvider {

	fun element(): ProductPlpItem
}
