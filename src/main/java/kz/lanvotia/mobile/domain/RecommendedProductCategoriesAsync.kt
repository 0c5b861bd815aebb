/*
 * Loads recommended product categories for a promo and city through the use case's
 * recommendedProductCategoriesUseCase.
 */
package kz.lanvotia.mobile.domain

internal suspend fun recommendedProductCategoriesAsync(
    useCase: GetAdditionalProductDetailsUseCase,
    recCategoriesPromo: String,
    userCity: String,
) = useCase.recommendedProductCategoriesUseCase.load(recCategoriesPromo, userCity)
