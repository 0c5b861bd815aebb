package technoservices

/** How many services are chosen and what they cost together. */
data class TechnoServicesInfo(val count: Int, val sum: Int) {
    val price get() = sum
    val isSingle get() = count == 1

    companion object {
        val EMPTY = TechnoServicesInfo(0, 0)
    }
}
