package com.belritix.api.responses.products.category

import bo.b_2

/**
 * Category entry. parent and alias may be null, while id, name, url and urlHandle are never null.
 */
data class Category(
    @b_2("id")
    val id: String,
    @b_2("name")
    val name: String,
    @b_2("url")
    val url: String,
    @b_2("url_handle")
    val urlHandle: String,
    @b_2("count")
    val count: Int,
    @b_2("parent")
    val parent: String?,
    @b_2("alias")
    val alias: String?
)
