/*
 * Models one side of a size as a positive pixel count or Undefined.
 */
package size

sealed class Dimension {

    class Px(
        val px: Int,
    ) : Dimension() {
        init {
            // Zero or negative counts throw IllegalArgumentException at construction.
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?) = this === other || other is Px && px == other.px
        override fun hashCode() = px.hashCode()
        override fun toString() = px.toString()
    }

    object Undefined : Dimension() {
        override fun toString() = "Dimension.Undefined"
    }
}
