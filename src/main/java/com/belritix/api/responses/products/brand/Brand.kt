package com.belritix.api.responses.products.brand

import bo.b_2

/**
 * Brand entry. name and picture are non-nullable Strings, and count is an Int.
 */
data class Brand(
    @b_2("name")
    val name: String,
    @b_2("picture")
    val picture: String,
    @b_2("count")
    val count: Int
)
