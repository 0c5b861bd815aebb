// Stands in for the REES46 SDK's core (com.rees46:rees46-sdk, not available here): the SDK object that
// its component fills (SDK_MembersInjector), its start that builds that component, and the manager that registers the device.
package com.belritix

import android.content.Context
import com.belritix.di.AppModule
import com.belritix.di.DaggerSdkComponent
import com.belritix.di.SdkComponent
import com.belritix.api.managers.*
import com.belritix.features.notification.presentation.helpers.NotificationHelper
import com.belritix.handlers.notifications.NotificationHandler
import com.belritix.sdk.domain.usecases.network.*
import com.belritix.sdk.domain.usecases.notification.GetAllNotificationsUseCase
import com.belritix.sdk.domain.usecases.preferences.*
import com.belritix.sdk.domain.usecases.recommendation.SetRecommendedByUseCase
import com.belritix.sdk.domain.usecases.userSettings.*
import com.belritix.stories.StoriesManager

open class SDK {
    lateinit var initializeAdvertisingIdUseCase: InitializeAdvertisingIdUseCase
    lateinit var notificationHandler: NotificationHandler
    lateinit var registerManager: RegisterManager
    lateinit var storiesManager: StoriesManager
    lateinit var recommendationManager: RecommendationManager
    lateinit var productsManager: ProductsManager
    lateinit var cartManager: CartManager
    lateinit var trackEventManager: TrackEventManager
    lateinit var searchManager: SearchManager
    lateinit var inAppNotificationManager: InAppNotificationManager
    lateinit var initPreferencesUseCase: InitPreferencesUseCase
    lateinit var initUserSettingsUseCase: InitUserSettingsUseCase
    lateinit var initNetworkUseCase: InitNetworkUseCase
    lateinit var getPreferencesValueUseCase: GetPreferencesValueUseCase
    lateinit var getUserSettingsValueUseCase: GetUserSettingsValueUseCase
    lateinit var addTaskToQueueUseCase: AddTaskToQueueUseCase
    lateinit var sendNetworkMethodUseCase: SendNetworkMethodUseCase
    lateinit var setRecommendedByUseCase: SetRecommendedByUseCase
    lateinit var getAllNotificationsUseCase: GetAllNotificationsUseCase
    lateinit var notificationHelper: NotificationHelper
    lateinit var sdkComponent: SdkComponent

    /** The SDK's start on the app's context: builds its component, which fills this SDK. */
    fun initialize(context: Context) {
        sdkComponent = DaggerSdkComponent.factory().create(AppModule(context.applicationContext))
        sdkComponent.inject(this)
    }

    companion object {
        private val shared by lazy { SDK() }

        /** The process's one SDK. */
        @JvmStatic
        fun getInstance(): SDK = shared
    }
}

class RegisterManager(
    val getPreferencesValueUseCase: GetPreferencesValueUseCase,
    val savePreferencesValueUseCase: SavePreferencesValueUseCase,
    val updateUserSettingsValueUseCase: UpdateUserSettingsValueUseCase,
    val getUserSettingsValueUseCase: GetUserSettingsValueUseCase,
    val sendNetworkMethodUseCase: SendNetworkMethodUseCase,
    val executeQueueTasksUseCase: ExecuteQueueTasksUseCase,
    val inAppNotificationManager: InAppNotificationManager,
)
