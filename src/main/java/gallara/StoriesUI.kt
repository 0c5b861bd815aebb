/*
 * Stories list item keyed by reesCode, with a fixed id and adapterId of "Stories".
 */
package gallara

import app.common.Labeled

data class StoriesUI(
    val reesCode: String
) : Labeled {
    override val label: String get() = adapterId
    val id: String = "Stories"
    val adapterId: String = "Stories"

    /**
     * Because id is constant, equal reesCode values give equal hashes, in line with the data-class
     * equals on reesCode.
     */
    override fun hashCode() = id.hashCode() * 31 + reesCode.hashCode()

    override fun toString() = "StoriesUI(id=$id, reesCode=$reesCode)"
}
