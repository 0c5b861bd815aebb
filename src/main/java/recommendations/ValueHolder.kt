package recommendations

/** A recommendation block's id (the cart's blocks, in the order they are shown). */
data class ValueHolder(val id: String)
