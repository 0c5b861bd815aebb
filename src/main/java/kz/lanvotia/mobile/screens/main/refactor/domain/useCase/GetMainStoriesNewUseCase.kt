/*
 * Returns the bare stories id instead of a list item. The comparison is case-sensitive, so only
 * the exact code "ru" yields STORIES_ID_RU and every other code yields STORIES_ID_KZ.
 */
package kz.lanvotia.mobile.screens.main.refactor.domain.useCase

import domain.usecase.GetLanguageUseCase

class GetMainStoriesNewUseCase(
    private val getLanguageUseCase: GetLanguageUseCase
) {
    suspend operator fun invoke(): String {
        return if (getLanguageUseCase.appInfoDataSource.getLanguage().code == "ru") {
            STORIES_ID_RU
        } else {
            STORIES_ID_KZ
        }
    }

    companion object {
        private const val STORIES_ID_KZ = "733a01cb9868512a003ed3978d3d7366"
        private const val STORIES_ID_RU = "a546fba31c669fac35097ee3fc5a01d2"
    }
}
