package scroll

/**
 * A list's scroll offset that the product list's setters write (update) and its getters read
 * (currentValue).
 */
class ScrollOffsetState(private var value: Int = 0) {
    fun update(value: Int) {
        this.value = value
    }

    fun currentValue(): Int = value
}
