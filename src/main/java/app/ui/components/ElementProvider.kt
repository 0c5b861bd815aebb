/*
 * A contract for items that expose a CategorySearchUI through element().
 */
package app.ui.components

interface ElementProvider {

	fun element(): CategorySearchUI
}
