package app.sort

import kz.lanvotia.mobile.R

@Suppress("Detekt.MagicNumber")
object SortOptions {

    /**
     * Standard listing sorts; price appears twice, once per direction, so field alone does not
     * identify an option.
     */
    val defaultSortOptions = listOf(
        SortParam("score", "desc", R.string.popular_first), //по популярности
        SortParam("created_at", "desc", R.string.newest_first), // новизне
        SortParam("price", "desc", R.string.expensive_first), // цене по убыванию
        SortParam("price", "asc", R.string.cheapest_first), // цене по возрастанию
        SortParam("rating", "desc", R.string.by_ratings) // по рейтингу
    )

    /**
     * Discount listings use "popular" and "discount" keys in place of "score" and "created_at";
     * the other three match the default list.
     */
    val discountSortOptions = listOf(
        SortParam("popular", "desc", R.string.popular_first), //по популярности
        SortParam("discount", "desc", R.string.discount_first), //по скидке
        SortParam("price", "desc", R.string.expensive_first), // цене по убыванию
        SortParam("price", "asc", R.string.cheapest_first), // цене по возрастанию
        SortParam("rating", "desc", R.string.by_ratings) // по рейтингу
    )
}
