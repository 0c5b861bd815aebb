// Stands in for the REES46 SDK's component and its module (com.rees46:rees46-sdk, not available here):
// the module makes each manager on the use cases it is handed.
package com.belritix.di

import android.content.Context
import com.belritix.RegisterManager
import com.belritix.SDK
import com.belritix.api.managers.*
import com.belritix.features.cart.CartManagerImpl
import com.belritix.features.inAppNotification.impl.InAppNotificationManagerImpl
import com.belritix.features.notification.domain.data.NotificationDataExtractor
import com.belritix.features.notification.service.NotificationService
import com.belritix.features.products.impl.ProductsManagerImpl
import com.belritix.features.recommendation.impl.RecommendationManagerImpl
import com.belritix.features.search.impl.SearchManagerImpl
import com.belritix.features.trackEvent.impl.TrackEventManagerImpl
import com.belritix.sdk.domain.usecases.network.*
import com.belritix.sdk.domain.usecases.preferences.*
import com.belritix.sdk.domain.usecases.recommendation.*
import com.belritix.sdk.domain.usecases.userSettings.*
import com.belritix.stories.StoriesManager

interface SdkComponent {
    fun inject(notificationService: NotificationService)

    fun inject(sdk: SDK)

    interface Factory {
        fun create(appModule: AppModule): SdkComponent
    }
}

class SdkModule {
    fun provideRegisterManager(
        getPreferencesValueUseCase: GetPreferencesValueUseCase,
        savePreferencesValueUseCase: SavePreferencesValueUseCase,
        updateUserSettingsValueUseCase: UpdateUserSettingsValueUseCase,
        getUserSettingsValueUseCase: GetUserSettingsValueUseCase,
        sendNetworkMethodUseCase: SendNetworkMethodUseCase,
        executeQueueTasksUseCase: ExecuteQueueTasksUseCase,
        inAppNotificationManager: InAppNotificationManager,
    ) = RegisterManager(
        getPreferencesValueUseCase, savePreferencesValueUseCase, updateUserSettingsValueUseCase,
        getUserSettingsValueUseCase, sendNetworkMethodUseCase, executeQueueTasksUseCase, inAppNotificationManager,
    )

    fun provideStoriesManager(setRecommendedByUseCase: SetRecommendedByUseCase, sendNetworkMethodUseCase: SendNetworkMethodUseCase) =
        StoriesManager(setRecommendedByUseCase, sendNetworkMethodUseCase)

    fun provideRecommendationManager(sendNetworkMethodUseCase: SendNetworkMethodUseCase): RecommendationManager =
        RecommendationManagerImpl(sendNetworkMethodUseCase)

    fun provideProductsManager(sendNetworkMethodUseCase: SendNetworkMethodUseCase): ProductsManager =
        ProductsManagerImpl(sendNetworkMethodUseCase)

    fun provideCartManager(sendNetworkMethodUseCase: SendNetworkMethodUseCase): CartManager =
        CartManagerImpl(sendNetworkMethodUseCase)

    fun provideTrackEventManager(
        getRecommendedByUseCase: GetRecommendedByUseCase,
        setRecommendedByUseCase: SetRecommendedByUseCase,
        sendNetworkMethodUseCase: SendNetworkMethodUseCase,
    ): TrackEventManager = TrackEventManagerImpl(getRecommendedByUseCase, setRecommendedByUseCase, sendNetworkMethodUseCase)

    fun provideSearchManager(sendNetworkMethodUseCase: SendNetworkMethodUseCase): SearchManager =
        SearchManagerImpl(sendNetworkMethodUseCase)

    fun provideInAppNotificationManager(context: Context): InAppNotificationManager = InAppNotificationManagerImpl(context)

    fun provideNotificationDataExtractor() = NotificationDataExtractor()
}
