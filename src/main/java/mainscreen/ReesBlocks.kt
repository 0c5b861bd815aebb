package mainscreen

import app.promo2.HashList

/**
 * The main page's recommendation blocks, in the order they are loaded (ReesProductsUseCase loads
 * block i by its id, HashList.hashes[i]); the endless product loop follows the last one.
 */
val reesBlocks: List<String>
    get() = HashList.hashes
