/*
 * Shifts the pair's second element to first and puts the new text second.
 */
package kz.lanvotia.cart.ui

internal class PairTextCombiner {
    suspend operator fun invoke(pair: Pair<String?, String?>, text: String): Pair<String?, String?> {
        return Pair(pair.second, text)
    }
}
