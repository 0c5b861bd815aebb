/*
 * A category search item that returns itself as its ElementProvider element.
 */
package app.ui.components

data class CategorySearchUI(
    val code: String,
    val title: String,
    val name: String,
) : ElementProvider {
    override fun element(): CategorySearchUI = this
}
