/*
 * Fills the dependency fields of an already-constructed SDK object for Dagger from twenty
 * providers of managers, use cases and notification helpers. create or the constructor captures
 * the providers. injectMembers then walks the fields in a fixed order, pulls one value from each
 * provider and hands it to a static inject method that assigns it straight into the matching SDK
 * field. The static inject methods can also be called alone to set a single field. No state is
 * kept besides the providers, so one injector can fill any number of SDK instances, each with
 * whatever objects the providers return at that moment.
 */
package com.belritix;

import com.belritix.api.managers.CartManager;
import com.belritix.api.managers.InAppNotificationManager;
import com.belritix.api.managers.ProductsManager;
import com.belritix.api.managers.RecommendationManager;
import com.belritix.api.managers.SearchManager;
import com.belritix.api.managers.TrackEventManager;
import com.belritix.features.notification.presentation.helpers.NotificationHelper;
import com.belritix.handlers.notifications.NotificationHandler;
import com.belritix.sdk.domain.usecases.network.AddTaskToQueueUseCase;
import com.belritix.sdk.domain.usecases.network.InitNetworkUseCase;
import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase;
import com.belritix.sdk.domain.usecases.notification.GetAllNotificationsUseCase;
import com.belritix.sdk.domain.usecases.preferences.GetPreferencesValueUseCase;
import com.belritix.sdk.domain.usecases.preferences.InitPreferencesUseCase;
import com.belritix.sdk.domain.usecases.recommendation.SetRecommendedByUseCase;
import com.belritix.sdk.domain.usecases.userSettings.GetUserSettingsValueUseCase;
import com.belritix.sdk.domain.usecases.userSettings.InitUserSettingsUseCase;
import com.belritix.sdk.domain.usecases.userSettings.InitializeAdvertisingIdUseCase;
import com.belritix.stories.StoriesManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SDK_MembersInjector implements MembersInjector<SDK> {
  /**
   * Each of the twenty provider fields feeds exactly one SDK field through injectMembers; they are
   * queried only there, never during construction.
   */
  private final Provider<InitializeAdvertisingIdUseCase> initializeAdvertisingIdUseCaseProvider;

  private final Provider<NotificationHandler> notificationHandlerProvider;

  /**
   * In this package a RegisterManager_Factory can serve as this provider, since it implements
   * Factory<RegisterManager>; in that case each injectMembers call gives the SDK a newly built
   * RegisterManager.
   */
  private final Provider<RegisterManager> registerManagerProvider;

  private final Provider<StoriesManager> storiesManagerProvider;

  private final Provider<RecommendationManager> recommendationManagerProvider;

  private final Provider<ProductsManager> productsManagerProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<TrackEventManager> trackEventManagerProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<InAppNotificationManager> inAppNotificationManagerProvider;

  private final Provider<InitPreferencesUseCase> initPreferencesUseCaseProvider;

  private final Provider<InitUserSettingsUseCase> initUserSettingsUseCaseProvider;

  private final Provider<InitNetworkUseCase> initNetworkUseCaseProvider;

  private final Provider<GetPreferencesValueUseCase> getPreferencesValueUseCaseProvider;

  private final Provider<GetUserSettingsValueUseCase> getUserSettingsValueUseCaseProvider;

  private final Provider<AddTaskToQueueUseCase> addTaskToQueueUseCaseProvider;

  private final Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider;

  private final Provider<SetRecommendedByUseCase> setRecommendedByUseCaseProvider;

  private final Provider<GetAllNotificationsUseCase> getAllNotificationsUseCaseProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  /**
   * Only stores the providers, with no null checks; a null provider fails later inside
   * injectMembers with a NullPointerException, after the providers ahead of it have already been
   * queried.
   */
  public SDK_MembersInjector(
      Provider<InitializeAdvertisingIdUseCase> initializeAdvertisingIdUseCaseProvider,
      Provider<NotificationHandler> notificationHandlerProvider,
      Provider<RegisterManager> registerManagerProvider,
      Provider<StoriesManager> storiesManagerProvider,
      Provider<RecommendationManager> recommendationManagerProvider,
      Provider<ProductsManager> productsManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<TrackEventManager> trackEventManagerProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<InAppNotificationManager> inAppNotificationManagerProvider,
      Provider<InitPreferencesUseCase> initPreferencesUseCaseProvider,
      Provider<InitUserSettingsUseCase> initUserSettingsUseCaseProvider,
      Provider<InitNetworkUseCase> initNetworkUseCaseProvider,
      Provider<GetPreferencesValueUseCase> getPreferencesValueUseCaseProvider,
      Provider<GetUserSettingsValueUseCase> getUserSettingsValueUseCaseProvider,
      Provider<AddTaskToQueueUseCase> addTaskToQueueUseCaseProvider,
      Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider,
      Provider<SetRecommendedByUseCase> setRecommendedByUseCaseProvider,
      Provider<GetAllNotificationsUseCase> getAllNotificationsUseCaseProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.initializeAdvertisingIdUseCaseProvider = initializeAdvertisingIdUseCaseProvider;
    this.notificationHandlerProvider = notificationHandlerProvider;
    this.registerManagerProvider = registerManagerProvider;
    this.storiesManagerProvider = storiesManagerProvider;
    this.recommendationManagerProvider = recommendationManagerProvider;
    this.productsManagerProvider = productsManagerProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.trackEventManagerProvider = trackEventManagerProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.inAppNotificationManagerProvider = inAppNotificationManagerProvider;
    this.initPreferencesUseCaseProvider = initPreferencesUseCaseProvider;
    this.initUserSettingsUseCaseProvider = initUserSettingsUseCaseProvider;
    this.initNetworkUseCaseProvider = initNetworkUseCaseProvider;
    this.getPreferencesValueUseCaseProvider = getPreferencesValueUseCaseProvider;
    this.getUserSettingsValueUseCaseProvider = getUserSettingsValueUseCaseProvider;
    this.addTaskToQueueUseCaseProvider = addTaskToQueueUseCaseProvider;
    this.sendNetworkMethodUseCaseProvider = sendNetworkMethodUseCaseProvider;
    this.setRecommendedByUseCaseProvider = setRecommendedByUseCaseProvider;
    this.getAllNotificationsUseCaseProvider = getAllNotificationsUseCaseProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  /**
   * Returns the interface type MembersInjector<SDK> rather than the concrete class, and forwards
   * the arguments unchanged and in constructor order.
   */
  public static MembersInjector<SDK> create(
      Provider<InitializeAdvertisingIdUseCase> initializeAdvertisingIdUseCaseProvider,
      Provider<NotificationHandler> notificationHandlerProvider,
      Provider<RegisterManager> registerManagerProvider, Provider<StoriesManager> storiesManagerProvider,
      Provider<RecommendationManager> recommendationManagerProvider,
      Provider<ProductsManager> productsManagerProvider, Provider<CartManager> cartManagerProvider,
      Provider<TrackEventManager> trackEventManagerProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<InAppNotificationManager> inAppNotificationManagerProvider,
      Provider<InitPreferencesUseCase> initPreferencesUseCaseProvider,
      Provider<InitUserSettingsUseCase> initUserSettingsUseCaseProvider,
      Provider<InitNetworkUseCase> initNetworkUseCaseProvider,
      Provider<GetPreferencesValueUseCase> getPreferencesValueUseCaseProvider,
      Provider<GetUserSettingsValueUseCase> getUserSettingsValueUseCaseProvider,
      Provider<AddTaskToQueueUseCase> addTaskToQueueUseCaseProvider,
      Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider,
      Provider<SetRecommendedByUseCase> setRecommendedByUseCaseProvider,
      Provider<GetAllNotificationsUseCase> getAllNotificationsUseCaseProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new SDK_MembersInjector(initializeAdvertisingIdUseCaseProvider, notificationHandlerProvider, registerManagerProvider, storiesManagerProvider, recommendationManagerProvider, productsManagerProvider, cartManagerProvider, trackEventManagerProvider, searchManagerProvider, inAppNotificationManagerProvider, initPreferencesUseCaseProvider, initUserSettingsUseCaseProvider, initNetworkUseCaseProvider, getPreferencesValueUseCaseProvider, getUserSettingsValueUseCaseProvider, addTaskToQueueUseCaseProvider, sendNetworkMethodUseCaseProvider, setRecommendedByUseCaseProvider, getAllNotificationsUseCaseProvider, notificationHelperProvider);
  }

  /**
   * Writes straight into SDK's field, so that field must stay non-private and reachable from this
   * package. Any earlier value is overwritten, and a null argument is stored as is.
   */
  public static void injectAddTaskToQueueUseCase(SDK instance,
      AddTaskToQueueUseCase addTaskToQueueUseCase) {
    instance.addTaskToQueueUseCase = addTaskToQueueUseCase;
  }

  /**
   * Like every inject helper here, this does one assignment and reads no provider, so a caller can
   * set this one field without running full injection.
   */
  public static void injectCartManager(SDK instance, CartManager cartManager) {
    instance.cartManager = cartManager;
  }

  public static void injectGetAllNotificationsUseCase(SDK instance,
      GetAllNotificationsUseCase getAllNotificationsUseCase) {
    instance.getAllNotificationsUseCase = getAllNotificationsUseCase;
  }

  public static void injectGetPreferencesValueUseCase(SDK instance,
      GetPreferencesValueUseCase getPreferencesValueUseCase) {
    instance.getPreferencesValueUseCase = getPreferencesValueUseCase;
  }

  public static void injectGetUserSettingsValueUseCase(SDK instance,
      GetUserSettingsValueUseCase getUserSettingsValueUseCase) {
    instance.getUserSettingsValueUseCase = getUserSettingsValueUseCase;
  }

  public static void injectInAppNotificationManager(SDK instance,
      InAppNotificationManager inAppNotificationManager) {
    instance.inAppNotificationManager = inAppNotificationManager;
  }

  /**
   * Replaces only initNetworkUseCase; every other SDK field keeps whatever it held before.
   */
  public static void injectInitNetworkUseCase(SDK instance, InitNetworkUseCase initNetworkUseCase) {
    instance.initNetworkUseCase = initNetworkUseCase;
  }

  public static void injectInitPreferencesUseCase(SDK instance,
      InitPreferencesUseCase initPreferencesUseCase) {
    instance.initPreferencesUseCase = initPreferencesUseCase;
  }

  public static void injectInitUserSettingsUseCase(SDK instance,
      InitUserSettingsUseCase initUserSettingsUseCase) {
    instance.initUserSettingsUseCase = initUserSettingsUseCase;
  }

  public static void injectInitializeAdvertisingIdUseCase(SDK instance,
      InitializeAdvertisingIdUseCase initializeAdvertisingIdUseCase) {
    instance.initializeAdvertisingIdUseCase = initializeAdvertisingIdUseCase;
  }

  public static void injectNotificationHandler(SDK instance,
      NotificationHandler notificationHandler) {
    instance.notificationHandler = notificationHandler;
  }

  public static void injectNotificationHelper(SDK instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectProductsManager(SDK instance, ProductsManager productsManager) {
    instance.productsManager = productsManager;
  }

  public static void injectRecommendationManager(SDK instance,
      RecommendationManager recommendationManager) {
    instance.recommendationManager = recommendationManager;
  }

  /**
   * Stores whichever object the caller passes; calling it again swaps the SDK's RegisterManager
   * for the new one without touching the old one.
   */
  public static void injectRegisterManager(SDK instance, RegisterManager registerManager) {
    instance.registerManager = registerManager;
  }

  public static void injectSearchManager(SDK instance, SearchManager searchManager) {
    instance.searchManager = searchManager;
  }

  public static void injectSendNetworkMethodUseCase(SDK instance,
      SendNetworkMethodUseCase sendNetworkMethodUseCase) {
    instance.sendNetworkMethodUseCase = sendNetworkMethodUseCase;
  }

  public static void injectSetRecommendedByUseCase(SDK instance,
      SetRecommendedByUseCase setRecommendedByUseCase) {
    instance.setRecommendedByUseCase = setRecommendedByUseCase;
  }

  public static void injectStoriesManager(SDK instance, StoriesManager storiesManager) {
    instance.storiesManager = storiesManager;
  }

  public static void injectTrackEventManager(SDK instance, TrackEventManager trackEventManager) {
    instance.trackEventManager = trackEventManager;
  }

  /**
   * Does not check instance for null. With a null instance, the advertising-id provider is queried
   * first and then the first assignment throws a NullPointerException, so one provider call has
   * already happened.
   */
  @Override
  public void injectMembers(SDK instance) {
    // Order only matters when something fails. Each provider is queried just before its field is
    // set, so if one throws, the fields above it stay filled and the fields below keep their
    // previous values.
    injectInitializeAdvertisingIdUseCase(instance, initializeAdvertisingIdUseCaseProvider.get());
    injectNotificationHandler(instance, notificationHandlerProvider.get());
    injectRegisterManager(instance, registerManagerProvider.get());
    injectStoriesManager(instance, storiesManagerProvider.get());
    injectRecommendationManager(instance, recommendationManagerProvider.get());
    injectProductsManager(instance, productsManagerProvider.get());
    injectCartManager(instance, cartManagerProvider.get());
    injectTrackEventManager(instance, trackEventManagerProvider.get());
    injectSearchManager(instance, searchManagerProvider.get());
    injectInAppNotificationManager(instance, inAppNotificationManagerProvider.get());
    // The three init use cases, for preferences, user settings and network, are assigned one after
    // another here; injection only stores them and never runs them.
    injectInitPreferencesUseCase(instance, initPreferencesUseCaseProvider.get());
    injectInitUserSettingsUseCase(instance, initUserSettingsUseCaseProvider.get());
    injectInitNetworkUseCase(instance, initNetworkUseCaseProvider.get());
    injectGetPreferencesValueUseCase(instance, getPreferencesValueUseCaseProvider.get());
    injectGetUserSettingsValueUseCase(instance, getUserSettingsValueUseCaseProvider.get());
    injectAddTaskToQueueUseCase(instance, addTaskToQueueUseCaseProvider.get());
    injectSendNetworkMethodUseCase(instance, sendNetworkMethodUseCaseProvider.get());
    injectSetRecommendedByUseCase(instance, setRecommendedByUseCaseProvider.get());
    injectGetAllNotificationsUseCase(instance, getAllNotificationsUseCaseProvider.get());
    // The notification helper is set last, so code in SDK that reads it should wait until
    // injectMembers has returned.
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }
}
