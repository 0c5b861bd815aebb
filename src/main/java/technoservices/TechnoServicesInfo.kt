package technoservices

/** How many services are chosen and what they cost together. */
data class TechnoServicesInfo(val count: Int, val sum: Int) {
    companion object {
        val EMPTY = TechnoServicesInfo(0, 0)
    }
}
