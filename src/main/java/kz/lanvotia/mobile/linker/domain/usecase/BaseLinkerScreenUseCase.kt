/*
 * Turns a link response into the screen the app should open. parseLink upper-cases the response
 * type and maps it to a LinkerScreen, taking the uri, id, sku or filter data from the item. It
 * falls back to UndefinedLinkerScreen when the call failed, the type is unknown or a needed field
 * is null. For cities other than Almaty, some uris first go through the repository. Once a screen
 * is chosen, a screen that needs auth triggers a profile request, and an HTTP error there wraps
 * the screen in AuthLinkerScreen.
 */
package kz.lanvotia.mobile.linker.domain.usecase

import linker.LinkRepository
import kz.lanvotia.mobile.linker.domain.model.Link
import kz.lanvotia.mobile.model.catalog.SubCategoryFilterOption
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import result.ApiResult

/**
 * Subclasses supply the repository and the profile use case. The repository is an open property,
 * so a subclass can replace it, and parseLink reads it through that property.
 */
abstract class BaseLinkerScreenUseCase(
    linkerRepository: LinkRepository,
    protected val profileUseCase: GetProfileUseCase,
) {
    open val linkerRepository = linkerRepository
    /**
     * Gives the same result as parseLink, because it only forwards its arguments.
     */
    suspend fun mapOrConvert(response: ApiResult<Link>, city: String?) = parseLink(response, city)

    suspend fun parseLink(response: ApiResult<Link>, city: String?): LinkerScreen {
        // The match ignores case, and a null city gives false, so a null city goes into the
        // resolving branches below.
        val isAlmaty = city.equals(ALMATY, ignoreCase = true)
        val screen = when (response) {
            is ApiResult.Success -> {
                val data = response.data

                // The type is compared upper-cased, so "promo" and "Promo" both reach the PROMO
                // branch, and an empty type shares that branch too.
                when (data.typeOf.uppercase()) {
                    "MAIN", "ROOT" -> MainLinkerScreen

                    "", "BLOG", "PROMO" -> {
                        // For Almaty the item uri is used as it is; for other cities it goes
                        // through resolveLink with the city first. A missing item or uri gives
                        // UndefinedLinkerScreen.
                        if (isAlmaty) {
                            data.item?.uri?.let {
                                UriLinkerScreen(it, false)
                            } ?: UndefinedLinkerScreen("")
                        } else {
                            data.item?.uri?.let {
                                val link = linkerRepository.resolveLink(it, city)
                                UriLinkerScreen(link, false)
                            } ?: UndefinedLinkerScreen("")
                        }
                    }

                    "COUPONS" -> {
                        // Works the same as the branch above, except that the screen's second
                        // argument is true.
                        if (isAlmaty) {
                            data.item?.uri?.let {
                                UriLinkerScreen(it, true)
                            } ?: UndefinedLinkerScreen("")
                        } else {
                            data.item?.uri?.let {
                                val link = linkerRepository.resolveLink(it, city)
                                UriLinkerScreen(link, true)
                            } ?: UndefinedLinkerScreen("")
                        }
                    }

                    "ADDRESSBOOK" -> MyLocationsLinkerScreen
                    "CART" -> CartLinkerScreen
                    "CATEGORIES" -> CategoriesLinkerScreen
                    "NOTIFICATIONS" -> NotificationsLinkerScreen
                    "PROFILE" -> UserProfileLinkerScreen
                    "REVIEWS" -> ReviewsLinkerScreen
                    "CAPS" -> CapsLinkerScreen
                    "BONUS" -> UserProfileLinkerScreen
                    "UNDER" -> data.item?.uri?.let { UriLinkerScreen(it, false) } ?: UndefinedLinkerScreen("")
                    "CATEGORY" -> {
                        // Missing item fields become empty strings rather than an undefined
                        // screen, so CATEGORY always yields a CategoryLinkerScreen.
                        val uri = data.item?.id ?: ""
                        val title = data.item?.title ?: ""
                        // Фильтры из ссылки плюс диапазон цены, если заданы обе границы
                        val filters = data.item?.let { item ->
                            HashMap<String, List<SubCategoryFilterOption>>().apply {
                                // The link's filters are copied first, so a price entry written
                                // next replaces any "price" key they held.
                                item.filter?.forEach { (key, value) -> put(key, value) }
                                // The price goes in as a two-item list, min then max, only when
                                // both are non-empty: min "100" with max "" adds nothing.
                                item.price?.let { price ->
                                    if (price.min.isNotEmpty() && price.max.isNotEmpty()) {
                                        put(
                                            "price",
                                            listOf(SubCategoryFilterOption(price.min), SubCategoryFilterOption(price.max))
                                        )
                                    }
                                }
                            }
                        }
                        CategoryLinkerScreen(uri, title, filters)
                    }

                    "WISHLIST" -> FavoritesLinkerScreen
                    "PRODUCT" -> data.item?.sku?.split(*charArrayOf())?.firstOrNull()?.let {
                        // The first element of the split sku is passed on as the product value,
                        // and a null item or sku gives UndefinedLinkerScreen.
                        ProductLinkerScreen(it)
                    } ?: UndefinedLinkerScreen("")

                    "ORDER" -> {
                        // Only the item id is needed here; the other two arguments are fixed at
                        // null and false.
                        data.item?.id?.let { OrderLinkerScreen(it, null, false) } ?: UndefinedLinkerScreen("")
                    }
                    "ORDERSLIST" -> {
                        OrderHistoryLinkerScreen
                    }
                    "PDPREVIEWS" -> {
                        data.item?.sku?.split(*charArrayOf())?.firstOrNull()?.let {
                            ProductReviewsLinkerScreen(it)
                        } ?: UndefinedLinkerScreen("")
                    }
                    "SUCCESS_PAGE" -> {
                        val id = data.item?.id ?: ""
                        // The status must equal "success" exactly, case included, and any other
                        // value or a null status gives false.
                        val isSuccess = data.item?.status == "success"
                        OrderLinkerScreen(id, isSuccess, true)
                    }
                    "BROKER" -> {
                        // referenceId is only checked for presence; its value is not passed to
                        // BrokerScreen.
                        data.item?.referenceId?.let {
                            BrokerScreen(true)
                        } ?: UndefinedLinkerScreen("")
                    }

                    "GLOBALPROFILE" -> SuperAppProfile
                    "GLOBALNOTIFICATIONS" -> SuperAppNotifications
                    "GLOBALBONUS" -> SuperAppBonus
                    "GLOBALBONUSEXCHANGE" -> SuperAppBonusExchange
                    "GLOBALPERSONAL" -> SuperAppPersonal
                    "GLOBALORDERS" -> SuperAppOrders
                    "GLOBALADDRESSES" -> SuperAppAddresses
                    "MARKET" -> data.item?.uri?.takeIf { !it.isBlank() }?.substring(1)?.let {
                        // The uri must be non-blank, and its first character is dropped, so
                        // "/shoes" passes "shoes".
                        SuperAppMarket(it)
                    } ?: UndefinedLinkerScreen("")
                    "FRESH" -> data.item?.uri?.takeIf { !it.isBlank() }?.substring(1)?.let {
                        SuperAppFresh(it)
                    } ?: UndefinedLinkerScreen("")

                    "SEARCH" -> {
                        val query = data.item?.searchQuery ?: ""
                        val page = data.item?.page?.toIntOrNull()
                        val categories = data.item?.categories
                        // The sort is a pair of sortBy and sortOrder, or null when sortBy is null.
                        val sort = data.item?.sortBy?.let { it to data.item.sortOrder }
                        val filters = data.item?.reesFilters
                        SearchLinkerScreen(query, categories, sort, filters)
                    }

                    "SHARED_CART" -> {
                        // A missing id becomes an empty string rather than an undefined screen.
                        val id = data.item?.sharedCartId ?: ""
                        SharedCartLinkerScreen(id)
                    }

                    else -> UndefinedLinkerScreen("")
                }
            }

            else -> {
                // Any response that is not a success maps to an undefined screen without its data
                // being read.
                UndefinedLinkerScreen("")
            }
        }

        // The profile is fetched only for screens that need auth. Only an HTTP error wraps the
        // screen, so a success or any other failure returns it unchanged.
        if (screen.isAuthRequired) {
            val profileResult = profileUseCase()
            if (profileResult is ApiResult.Failure.HttpError) {
                return AuthLinkerScreen(wrappedScreen = screen)
            }
        }

        return screen
    }

    private companion object {
        /**
         * parseLink compares the city against this value, ignoring case.
         */
        const val ALMATY = "almaty"
    }
}
