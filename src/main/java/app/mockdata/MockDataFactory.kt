/*
 * Builds one fixed CatalogPage entirely in memory: ten ExtraSubCategory values are split into
 * three lists, each list becomes the subCategories of one ProductCategory, and the three
 * categories become the page's sections. The nesting runs page → sections → subCategories, and the
 * order of each listOf call is the order the consumer receives. createMockData reads nothing from
 * outside and keeps no state, so each call builds new lists and objects.
 */
package app.mockdata

import app.catalog.CatalogPage
import app.catalog.ExtraSubCategory
import app.catalog.ProductCategory
import app.catalog.ProductMeta

/**
 * Declared as an object, so there is one shared instance; it has no fields, so concurrent calls to
 * createMockData cannot affect each other.
 */
object MockDataFactory {

    @JvmStatic
    fun createMockData(): CatalogPage {
        // First group, ids "1" to "5", which goes to category "10". All five entries are identical
        // except for id: itemQuantity is 0, dynamicFilters is empty, imagePath and iconPath are
        // empty strings, and meta is built from three empty strings. Code that reads these values
        // must therefore accept empty paths and zero counts.
        val subCategories = listOf(
            ExtraSubCategory(
                id = "1",
                name = "asdfasdf",
                tabImage = "asdfasdf",
                itemQuantity = 0,
                updatedAtInDate = "asdfasdf",
                showOnTop = false,
                showInNav = "asdf",
                dynamicFilters = emptyList(),
                imagePath = "",
                iconPath = "",
                meta = ProductMeta("", "", "")
            ),
            ExtraSubCategory(
                id = "2",
                name = "asdfasdf",
                tabImage = "asdfasdf",
                itemQuantity = 0,
                updatedAtInDate = "asdfasdf",
                showOnTop = false,
                showInNav = "asdf",
                dynamicFilters = emptyList(),
                imagePath = "",
                iconPath = "",
                meta = ProductMeta("", "", "")
            ),
            ExtraSubCategory(
                id = "3",
                name = "asdfasdf",
                tabImage = "asdfasdf",
                itemQuantity = 0,
                updatedAtInDate = "asdfasdf",
                showOnTop = false,
                showInNav = "asdf",
                dynamicFilters = emptyList(),
                imagePath = "",
                iconPath = "",
                meta = ProductMeta("", "", "")
            ),
            ExtraSubCategory(
                id = "4",
                name = "asdfasdf",
                tabImage = "asdfasdf",
                itemQuantity = 0,
                updatedAtInDate = "asdfasdf",
                showOnTop = false,
                showInNav = "asdf",
                dynamicFilters = emptyList(),
                imagePath = "",
                iconPath = "",
                meta = ProductMeta("", "", "")
            ),
            ExtraSubCategory(
                id = "5",
                name = "asdfasdf",
                tabImage = "asdfasdf",
                itemQuantity = 0,
                updatedAtInDate = "asdfasdf",
                showOnTop = false,
                showInNav = "asdf",
                dynamicFilters = emptyList(),
                imagePath = "",
                iconPath = "",
                meta = ProductMeta("", "", "")
            ),
        )
        // Second group, ids "6" to "8", which goes to category "11". The list is closed right
        // after the third entry, so it has three subcategories against the first group's five.
        val subCategories1 = listOf(
            ExtraSubCategory(
                id = "6",
                name = "asdfasdf",
                tabImage = "asdfasdf",
                itemQuantity = 0,
                updatedAtInDate = "asdfasdf",
                showOnTop = false,
                showInNav = "asdf",
                dynamicFilters = emptyList(),
                imagePath = "",
                iconPath = "",
                meta = ProductMeta("", "", "")
            ),
            ExtraSubCategory(
                id = "7",
                name = "asdfasdf",
                tabImage = "asdfasdf",
                itemQuantity = 0,
                updatedAtInDate = "asdfasdf",
                showOnTop = false,
                showInNav = "asdf",
                dynamicFilters = emptyList(),
                imagePath = "",
                iconPath = "",
                meta = ProductMeta("", "", "")
            ),
            ExtraSubCategory(
                id = "8",
                name = "asdfasdf",
                tabImage = "asdfasdf",
                itemQuantity = 0,
                updatedAtInDate = "asdfasdf",
                showOnTop = false,
                showInNav = "asdf",
                dynamicFilters = emptyList(),
                imagePath = "",
                iconPath = "",
                meta = ProductMeta("", "", "")
            ))
        // Third group, ids "9" and "10", which goes to category "12". Ids are unique only within a
        // level: the string "10" names a subcategory here and also the first ProductCategory
        // below. A lookup that searches both levels by id would therefore match twice.
        val subCategories2 =  listOf(
            ExtraSubCategory(
                id = "9",
                name = "asdfasdf",
                tabImage = "asdfasdf",
                itemQuantity = 0,
                updatedAtInDate = "asdfasdf",
                showOnTop = false,
                showInNav = "asdf",
                dynamicFilters = emptyList(),
                imagePath = "",
                iconPath = "",
                meta = ProductMeta("", "", "")
            ),

            ExtraSubCategory(
                id = "10",
                name = "asdfasdf",
                tabImage = "asdfasdf",
                itemQuantity = 0,
                updatedAtInDate = "asdfasdf",
                showOnTop = false,
                showInNav = "asdf",
                dynamicFilters = emptyList(),
                imagePath = "",
                iconPath = "",
                meta = ProductMeta("", "", "")
            ))

        // Three sections with ids "10", "11" and "12" hold 5, 3 and 2 subcategories, so 10 in
        // total. All three are level 0, none is main, and none has tags. Their names and slugs are
        // the same, so id and position are the only ways to tell them apart.
        val sections = listOf(
            ProductCategory(
                id= "10",
                name= "mockmockmockmockmock",
                slug= "asdfasdf",
                level= 0,
                imagePath= "",
                isMain= false,
                updatedAtInDate= "asdfasdf",
                tags= emptyList(),
                subCategories = subCategories,
                meta = ProductMeta("", "", "")
            ),
            ProductCategory(
                id= "11",
                name= "mockmockmockmockmock",
                slug= "asdfasdf",
                level= 0,
                imagePath= "",
                isMain= false,
                updatedAtInDate= "asdfasdf",
                tags= emptyList(),
                subCategories = subCategories1,
                meta = ProductMeta("", "", "")
            ),
            ProductCategory(
                id= "12",
                name= "mockmockmockmockmock",
                slug= "asdfasdf",
                level= 0,
                imagePath= "",
                isMain= false,
                updatedAtInDate= "asdfasdf",
                tags= emptyList(),
                subCategories = subCategories2,
                meta = ProductMeta("", "", "")
            )

        )

        // The page itself has an empty id and slug and a level of 0. images and banners are passed
        // as null, so any consumer of this page must handle those two fields being absent. The
        // page's content is carried only by sections.
        return CatalogPage(
            id = "",
            name= "asdasd",
            slug = "",
            level= 0,
            showInNav = "",
            showOnTop = false,
            updatedAtInDate= "",
            sections = sections,
            meta = ProductMeta("", "", ""),
            images = null,
            banners = null

        )
    }
}
