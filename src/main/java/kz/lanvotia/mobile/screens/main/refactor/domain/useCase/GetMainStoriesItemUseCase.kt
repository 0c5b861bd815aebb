/*
 * Builds the stories list item for the current app language. A language code of exactly "ru"
 * selects STORIES_ID_RU, and any other code selects STORIES_ID_KZ.
 */
package kz.lanvotia.mobile.screens.main.refactor.domain.useCase

import domain.usecase.GetLanguageUseCase
import app.common.Labeled as ListItem
import gallara.StoriesUI as StoriesItem

class GetMainStoriesItemUseCase(
    val getLanguageUseCase: GetLanguageUseCase
) {
    suspend operator fun invoke() : ListItem {
        return if (getLanguageUseCase.appInfoDataSource.getLanguage().code == "ru"){
            StoriesItem(STORIES_ID_RU)
        } else {
            StoriesItem(STORIES_ID_KZ)
        }
    }

    companion object {
        /**
         * These ids repeat those in GetMainStoriesNewUseCase, so changing only one set makes the
         * two use cases disagree.
         */
        private const val STORIES_ID_KZ = "733a01cb9868512a003ed3978d3d7366"
        private const val STORIES_ID_RU = "a546fba31c669fac35097ee3fc5a01d2"
    }
}
