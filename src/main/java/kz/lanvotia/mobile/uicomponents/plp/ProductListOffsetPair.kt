/*
 * Packs offset and value into a Pair, with offset first, as a suspending call.
 */
package kz.lanvotia.mobile.uicomponents.plp

private class ProductListOffsetPair {
    suspend fun invoke(offset: Int, value: Int): Pair<Int, Int> {
        return offset to value
    }
}
