/*
 * Builds and holds the SDK's object graph: the nested Factory turns an AppModule into an
 * SdkComponentImpl, whose initialize method wires a chain of Provider fields from data sources up
 * through repositories and use cases to the manager objects. The two inject methods then fill the
 * fields of an SDK or a NotificationService, taking managers and the notification data extractor
 * from those providers and building most use cases, repositories and helpers with new through
 * private helper methods. The providers and the ModelsModule are the state those helpers share, so
 * construction, and with it initialize, must finish before any inject call.
 */
package com.belritix.di;

import android.app.NotificationManager;
import android.content.Context;

import com.belritix.RegisterManager;
import com.belritix.SDK;
import com.belritix.SDK_MembersInjector;
import com.belritix.api.managers.CartManager;
import com.belritix.api.managers.InAppNotificationManager;
import com.belritix.api.managers.ProductsManager;
import com.belritix.api.managers.RecommendationManager;
import com.belritix.api.managers.SearchManager;
import com.belritix.api.managers.TrackEventManager;
import com.belritix.features.notification.domain.data.NotificationDataExtractor;
import com.belritix.features.notification.domain.data.NotificationDataSender;
import com.belritix.features.notification.domain.helpers.NotificationClickProcessor;
import com.belritix.features.notification.presentation.helpers.NotificationHelper;
import com.belritix.features.notification.service.NotificationService;
import com.belritix.features.notification.service.NotificationService_MembersInjector;
import com.belritix.handlers.notifications.NotificationHandler;
import com.belritix.sdk.data.di.DataSourcesModule_Companion_ProvideNotificationDataSourceFactory;
import com.belritix.sdk.data.di.ModelsModule;
import com.belritix.sdk.data.di.ModelsModule_ProvideNotificationMapperFactory;
import com.belritix.sdk.data.mappers.notification.NotificationMapper;
import com.belritix.sdk.data.repositories.advertising.AdvertisingRepositoryImpl;
import com.belritix.sdk.data.repositories.network.NetworkRepositoryImpl;
import com.belritix.sdk.data.repositories.network.NetworkRepositoryImpl_Factory;
import com.belritix.sdk.data.repositories.notification.NotificationDataSource;
import com.belritix.sdk.data.repositories.notification.NotificationRepositoryImpl;
import com.belritix.sdk.data.repositories.notification.NotificationRepositoryImpl_Factory;
import com.belritix.sdk.data.repositories.preferences.PreferencesDataSourceImpl;
import com.belritix.sdk.data.repositories.preferences.PreferencesDataSourceImpl_Factory;
import com.belritix.sdk.data.repositories.preferences.PreferencesRepositoryImpl;
import com.belritix.sdk.data.repositories.preferences.PreferencesRepositoryImpl_Factory;
import com.belritix.sdk.data.repositories.recommendation.RecommendationDataSource;
import com.belritix.sdk.data.repositories.recommendation.RecommendationDataSourceImpl_Factory;
import com.belritix.sdk.data.repositories.recommendation.RecommendationRepositoryImpl;
import com.belritix.sdk.data.repositories.recommendation.RecommendationRepositoryImpl_Factory;
import com.belritix.sdk.data.repositories.userSettings.UserSettingsRepositoryImpl;
import com.belritix.sdk.data.repositories.userSettings.UserSettingsRepositoryImpl_Factory;
import com.belritix.sdk.domain.repositories.NetworkRepository;
import com.belritix.sdk.domain.repositories.UserSettingsRepository;
import com.belritix.sdk.domain.usecases.network.AddTaskToQueueUseCase;
import com.belritix.sdk.domain.usecases.network.ExecuteQueueTasksUseCase;
import com.belritix.sdk.domain.usecases.network.ExecuteQueueTasksUseCase_Factory;
import com.belritix.sdk.domain.usecases.network.InitNetworkUseCase;
import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase;
import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase_Factory;
import com.belritix.sdk.domain.usecases.notification.GetAllNotificationsUseCase;
import com.belritix.sdk.domain.usecases.notification.UpdateNotificationSourceUseCase;
import com.belritix.sdk.domain.usecases.preferences.GetPreferencesValueUseCase;
import com.belritix.sdk.domain.usecases.preferences.GetPreferencesValueUseCase_Factory;
import com.belritix.sdk.domain.usecases.preferences.InitPreferencesUseCase;
import com.belritix.sdk.domain.usecases.preferences.SavePreferencesValueUseCase;
import com.belritix.sdk.domain.usecases.preferences.SavePreferencesValueUseCase_Factory;
import com.belritix.sdk.domain.usecases.recommendation.GetRecommendedByUseCase;
import com.belritix.sdk.domain.usecases.recommendation.GetRecommendedByUseCase_Factory;
import com.belritix.sdk.domain.usecases.recommendation.SetRecommendedByUseCase;
import com.belritix.sdk.domain.usecases.recommendation.SetRecommendedByUseCase_Factory;
import com.belritix.sdk.domain.usecases.userSettings.GetUserSettingsValueUseCase;
import com.belritix.sdk.domain.usecases.userSettings.GetUserSettingsValueUseCase_Factory;
import com.belritix.sdk.domain.usecases.userSettings.InitUserSettingsUseCase;
import com.belritix.sdk.domain.usecases.userSettings.InitializeAdvertisingIdUseCase;
import com.belritix.sdk.domain.usecases.userSettings.UpdateUserSettingsValueUseCase;
import com.belritix.sdk.domain.usecases.userSettings.UpdateUserSettingsValueUseCase_Factory;
import com.belritix.stories.StoriesManager;

import dagger.internal.Provider;

import java.util.Objects;

/**
 * Holder for the entry point only; the private constructor leaves factory() as the way to reach a
 * component.
 */
public final class DaggerSdkComponent {
  private DaggerSdkComponent() {
  }

  /**
   * Returns a new stateless Factory on each call; each Factory can in turn create any number of
   * independent components.
   */
  public static SdkComponent.Factory factory() {
    return new Factory();
  }

  public static final class Factory implements SdkComponent.Factory {
    private Factory() {
    }

    /**
     * Rejects a null AppModule with NullPointerException before any wiring, then pairs it with a
     * new ModelsModule and SdkModule, so two create calls give two components with separate
     * modules and separate provider chains.
     */
    @Override
    public SdkComponent create(AppModule appModule) {
      Objects.requireNonNull(appModule);
      return new SdkComponentImpl(new ModelsModule(), new SdkModule(), appModule);
    }
  }

  /**
   * Component instance that owns the providers; every Provider field below is null until
   * initialize assigns it during construction, and the private helper methods read them
   * afterwards.
   */
  public static final class SdkComponentImpl implements SdkComponent {
    private final SdkComponentImpl sdkComponentImpl = this;

    private Provider<RecommendationDataSource> bindRecommendationDataSourceProvider;

    private Provider<RecommendationRepositoryImpl> recommendationRepositoryImplProvider;

    private Provider<SetRecommendedByUseCase> setRecommendedByUseCaseProvider;

    private Provider<PreferencesDataSourceImpl> preferencesDataSourceImplProvider;

    private Provider<PreferencesRepositoryImpl> preferencesRepositoryImplProvider;

    private Provider<SavePreferencesValueUseCase> savePreferencesValueUseCaseProvider;

    private Provider<UserSettingsRepositoryImpl> userSettingsRepositoryImplProvider;

    private Provider<UserSettingsRepository> bindUserSettingsRepositoryProvider;

    private Provider<UpdateUserSettingsValueUseCase> updateUserSettingsValueUseCaseProvider;

    private Provider<GetPreferencesValueUseCase> getPreferencesValueUseCaseProvider;

    private Provider<GetUserSettingsValueUseCase> getUserSettingsValueUseCaseProvider;

    private Provider<NotificationMapper> provideNotificationMapperProvider;

    private Provider<NotificationDataSource> provideNotificationDataSourceProvider;

    private Provider<NotificationRepositoryImpl> notificationRepositoryImplProvider;

    private Provider<NetworkRepositoryImpl> networkRepositoryImplProvider;

    private Provider<NetworkRepository> bindNetworkRepositoryProvider;

    private Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider;

    private Provider<ExecuteQueueTasksUseCase> executeQueueTasksUseCaseProvider;

    private Provider<Context> provideContextProvider;

    private Provider<InAppNotificationManager> provideInAppNotificationManagerProvider;

    private Provider<RegisterManager> provideRegisterManagerProvider;

    private Provider<GetRecommendedByUseCase> getRecommendedByUseCaseProvider;

    private Provider<StoriesManager> provideStoriesManagerProvider;

    private Provider<RecommendationManager> provideRecommendationManagerProvider;

    private Provider<ProductsManager> provideProductsManagerProvider;

    private Provider<CartManager> provideCartManagerProvider;

    private Provider<TrackEventManager> provideTrackEventManagerProvider;

    private Provider<SearchManager> provideSearchManagerProvider;

    private Provider<NotificationManager> provideNotificationManagerProvider;

    private Provider<NotificationDataExtractor> provideNotificationDataExtractorProvider;

    /**
     * Kept as a field because notificationRepositoryImpl asks it for a mapper directly on each
     * call instead of going through provideNotificationMapperProvider.
     */
    private final ModelsModule modelsModule;

    /**
     * modelsModule is stored first, but initialize reads only its parameters; both steps must be
     * done before any inject call uses the helpers.
     */
    private SdkComponentImpl(ModelsModule modelsModuleParam, SdkModule sdkModuleParam,
        AppModule appModuleParam) {
      this.modelsModule = modelsModuleParam;
      initialize(modelsModuleParam, sdkModuleParam, appModuleParam);
    }

    /**
     * Builds a new SendNetworkMethodUseCase on every call around the repository from
     * bindNetworkRepositoryProvider, so the one set on an SDK is a different object from those the
     * managers get through sendNetworkMethodUseCaseProvider.
     */
    private SendNetworkMethodUseCase sendNetworkMethodUseCase() {
      return new SendNetworkMethodUseCase(bindNetworkRepositoryProvider.get());
    }

    /**
     * The add-to-queue use case has no provider field and is built only here, over
     * bindNetworkRepositoryProvider.
     */
    private AddTaskToQueueUseCase addTaskToQueueUseCase() {
      return new AddTaskToQueueUseCase(bindNetworkRepositoryProvider.get());
    }

    /**
     * Wraps its own freshly built NotificationRepositoryImpl, not a value from
     * notificationRepositoryImplProvider.
     */
    private UpdateNotificationSourceUseCase updateNotificationSourceUseCase() {
      return new UpdateNotificationSourceUseCase(notificationRepositoryImpl());
    }

    /**
     * Takes the extractor from its scoped provider but creates a new NotificationDataSender on
     * each call.
     */
    private NotificationClickProcessor notificationClickProcessor() {
      return new NotificationClickProcessor(provideNotificationDataExtractorProvider.get(), new NotificationDataSender());
    }

    /**
     * Builds the repository from notificationDataSource() and a mapper got from modelsModule
     * through the factory's static method; this path does not touch
     * notificationRepositoryImplProvider, which feeds the network repository instead.
     */
    private NotificationRepositoryImpl notificationRepositoryImpl() {
      return new NotificationRepositoryImpl(notificationDataSource(), ModelsModule_ProvideNotificationMapperFactory.provideNotificationMapper(modelsModule));
    }

    /**
     * Combines a new update-source use case with a new click processor, so each SDK injection gets
     * its own NotificationHandler.
     */
    private NotificationHandler notificationHandler() {
      return new NotificationHandler(updateNotificationSourceUseCase(), notificationClickProcessor());
    }

    /**
     * Each call wraps a new PreferencesRepositoryImpl around the value from
     * preferencesDataSourceImplProvider, the same provider that backs the user-settings repository
     * and the notification data source.
     */
    private PreferencesRepositoryImpl preferencesRepositoryImpl() {
      return new PreferencesRepositoryImpl(preferencesDataSourceImplProvider.get());
    }

    /**
     * Goes through the static provide method of the data-source factory with the preferences data
     * source, rather than through provideNotificationDataSourceProvider.
     */
    private NotificationDataSource notificationDataSource() {
      return DataSourcesModule_Companion_ProvideNotificationDataSourceFactory.provideNotificationDataSource(preferencesDataSourceImplProvider.get());
    }

    private InitPreferencesUseCase initPreferencesUseCase() {
      return new InitPreferencesUseCase(preferencesRepositoryImpl());
    }

    private InitUserSettingsUseCase initUserSettingsUseCase() {
      return new InitUserSettingsUseCase(bindUserSettingsRepositoryProvider.get());
    }

    /**
     * Pairs a fresh NotificationRepositoryImpl with the network repository; together with
     * notificationHandler() this means one injectSDK call builds two separate
     * NotificationRepositoryImpl objects.
     */
    private GetAllNotificationsUseCase getAllNotificationsUseCase() {
      return new GetAllNotificationsUseCase(notificationRepositoryImpl(), bindNetworkRepositoryProvider.get());
    }

    private InitNetworkUseCase initNetworkUseCase() {
      return new InitNetworkUseCase(bindNetworkRepositoryProvider.get());
    }

    private GetPreferencesValueUseCase getPreferencesValueUseCase() {
      return new GetPreferencesValueUseCase(preferencesRepositoryImpl());
    }

    private GetUserSettingsValueUseCase getUserSettingsValueUseCase() {
      return new GetUserSettingsValueUseCase(bindUserSettingsRepositoryProvider.get());
    }

    /**
     * Needs the Context from provideContextProvider, which comes from the AppModule passed to
     * create, so the advertising chain depends on that module.
     */
    private AdvertisingRepositoryImpl advertisingRepositoryImpl() {
      return new AdvertisingRepositoryImpl(provideContextProvider.get());
    }

    /**
     * Gives the advertising-id use case a new advertising repository plus the user-settings
     * repository from bindUserSettingsRepositoryProvider.
     */
    private InitializeAdvertisingIdUseCase initializeAdvertisingIdUseCase() {
      return new InitializeAdvertisingIdUseCase(advertisingRepositoryImpl(), bindUserSettingsRepositoryProvider.get());
    }

    /**
     * Creates a new NotificationHelper per call over the NotificationManager provider, so an SDK
     * and a NotificationService injected from one component hold different helper objects.
     */
    private NotificationHelper notificationHelper() {
      return new NotificationHelper(provideNotificationManagerProvider.get());
    }

    private RecommendationRepositoryImpl recommendationRepositoryImpl() {
      return new RecommendationRepositoryImpl(bindRecommendationDataSourceProvider.get());
    }

    /**
     * Unlike setRecommendedByUseCaseProvider, which the stories and track-event managers use, this
     * builds a separate use case and repository for the SDK field.
     */
    private SetRecommendedByUseCase setRecommendedByUseCase() {
      return new SetRecommendedByUseCase(recommendationRepositoryImpl());
    }

    /**
     * Assigns the providers strictly in dependency order: each factory receives the current value
     * of earlier fields, and a field read before its own assignment is still null, so moving a
     * line above the ones it reads passes null into the chain. For example
     * preferencesDataSourceImplProvider is set before the preferences repository, user-settings
     * repository and notification data source providers that take it.
     */
    private void initialize(final ModelsModule modelsModuleParam, final SdkModule sdkModuleParam,
        final AppModule appModuleParam) {
      this.bindRecommendationDataSourceProvider = injection.ProviderFactory.binding(RecommendationDataSourceImpl_Factory.create());
      this.recommendationRepositoryImplProvider = RecommendationRepositoryImpl_Factory.create(bindRecommendationDataSourceProvider);
      this.setRecommendedByUseCaseProvider = SetRecommendedByUseCase_Factory.create((Provider) recommendationRepositoryImplProvider);
      // The preferences data source is wrapped with ProviderFactory.scoped and then serves as
      // input to three chains: preferences, user settings and the notification data source.
      this.preferencesDataSourceImplProvider = injection.ProviderFactory.scoped(PreferencesDataSourceImpl_Factory.create());
      this.preferencesRepositoryImplProvider = PreferencesRepositoryImpl_Factory.create((Provider) preferencesDataSourceImplProvider);
      this.savePreferencesValueUseCaseProvider = SavePreferencesValueUseCase_Factory.create((Provider) preferencesRepositoryImplProvider);
      this.userSettingsRepositoryImplProvider = UserSettingsRepositoryImpl_Factory.create((Provider) preferencesDataSourceImplProvider);
      this.bindUserSettingsRepositoryProvider = injection.ProviderFactory.binding(userSettingsRepositoryImplProvider);
      this.updateUserSettingsValueUseCaseProvider = UpdateUserSettingsValueUseCase_Factory.create(bindUserSettingsRepositoryProvider);
      this.getPreferencesValueUseCaseProvider = GetPreferencesValueUseCase_Factory.create((Provider) preferencesRepositoryImplProvider);
      this.getUserSettingsValueUseCaseProvider = GetUserSettingsValueUseCase_Factory.create(bindUserSettingsRepositoryProvider);
      // The mapper provider feeds only notificationRepositoryImplProvider;
      // notificationRepositoryImpl() uses modelsModule directly instead.
      this.provideNotificationMapperProvider = ModelsModule_ProvideNotificationMapperFactory.create(modelsModuleParam);
      this.provideNotificationDataSourceProvider = DataSourcesModule_Companion_ProvideNotificationDataSourceFactory.create((Provider) preferencesDataSourceImplProvider);
      this.notificationRepositoryImplProvider = NotificationRepositoryImpl_Factory.create(provideNotificationDataSourceProvider, provideNotificationMapperProvider);
      // The network repository depends on both the user-settings and notification repository
      // providers, so the lines above must have assigned them; every send, queue and init use case
      // later reads through bindNetworkRepositoryProvider.
      this.networkRepositoryImplProvider = NetworkRepositoryImpl_Factory.create(bindUserSettingsRepositoryProvider, (Provider) notificationRepositoryImplProvider);
      this.bindNetworkRepositoryProvider = injection.ProviderFactory.binding(networkRepositoryImplProvider);
      this.sendNetworkMethodUseCaseProvider = SendNetworkMethodUseCase_Factory.create(bindNetworkRepositoryProvider);
      this.executeQueueTasksUseCaseProvider = ExecuteQueueTasksUseCase_Factory.create(bindNetworkRepositoryProvider);
      // Context and everything built from it come from appModuleParam; the in-app notification
      // manager and the NotificationManager both take this provider.
      this.provideContextProvider = injection.ProviderFactory.scoped(AppModule_ProvideContextFactory.create(appModuleParam));
      this.provideInAppNotificationManagerProvider = injection.ProviderFactory.scoped(SdkModule_ProvideInAppNotificationManagerFactory.create(sdkModuleParam, provideContextProvider));
      // The register manager takes seven providers, all assigned above, including the in-app
      // notification manager from the previous line.
      this.provideRegisterManagerProvider = injection.ProviderFactory.scoped(SdkModule_ProvideRegisterManagerFactory.create(sdkModuleParam, getPreferencesValueUseCaseProvider, savePreferencesValueUseCaseProvider, updateUserSettingsValueUseCaseProvider, getUserSettingsValueUseCaseProvider, sendNetworkMethodUseCaseProvider, executeQueueTasksUseCaseProvider, provideInAppNotificationManagerProvider));
      this.getRecommendedByUseCaseProvider = GetRecommendedByUseCase_Factory.create((Provider) recommendationRepositoryImplProvider);
      // The stories, recommendation, products, cart, track-event and search managers each wrap an
      // SdkModule factory with ProviderFactory.scoped; four need only
      // sendNetworkMethodUseCaseProvider, while stories and track-event also take recommendation
      // use cases.
      this.provideStoriesManagerProvider = injection.ProviderFactory.scoped(SdkModule_ProvideStoriesManagerFactory.create(sdkModuleParam, setRecommendedByUseCaseProvider, sendNetworkMethodUseCaseProvider));
      this.provideRecommendationManagerProvider = injection.ProviderFactory.scoped(SdkModule_ProvideRecommendationManagerFactory.create(sdkModuleParam, sendNetworkMethodUseCaseProvider));
      this.provideProductsManagerProvider = injection.ProviderFactory.scoped(SdkModule_ProvideProductsManagerFactory.create(sdkModuleParam, sendNetworkMethodUseCaseProvider));
      this.provideCartManagerProvider = injection.ProviderFactory.scoped(SdkModule_ProvideCartManagerFactory.create(sdkModuleParam, sendNetworkMethodUseCaseProvider));
      this.provideTrackEventManagerProvider = injection.ProviderFactory.scoped(SdkModule_ProvideTrackEventManagerFactory.create(sdkModuleParam, getRecommendedByUseCaseProvider, setRecommendedByUseCaseProvider, sendNetworkMethodUseCaseProvider));
      this.provideSearchManagerProvider = injection.ProviderFactory.scoped(SdkModule_ProvideSearchManagerFactory.create(sdkModuleParam, sendNetworkMethodUseCaseProvider));
      this.provideNotificationManagerProvider = injection.ProviderFactory.scoped(AppModule_ProvideNotificationManagerFactory.create(appModuleParam, provideContextProvider));
      // Needs no other provider; its value is read later by notificationClickProcessor during SDK
      // injection.
      this.provideNotificationDataExtractorProvider = injection.ProviderFactory.scoped(SdkModule_ProvideNotificationDataExtractorFactory.create(sdkModuleParam));
    }

    /**
     * Delegates to injectNotificationService; only the notification helper is set on the service.
     */
    @Override
    public void inject(NotificationService notificationService) {
      injectNotificationService(notificationService);
    }

    /**
     * Delegates to injectSDK, which sets every injected SDK field in one pass.
     */
    @Override
    public void inject(SDK sdk) {
      injectSDK(sdk);
    }

    private NotificationService injectNotificationService(NotificationService instance) {
      NotificationService_MembersInjector.injectNotificationHelper(instance, notificationHelper());
      return instance;
    }

    /**
     * Sets twenty SDK members in order. Managers come from provider get() calls, while use cases,
     * the handler and the helper are built new on each injection: in one call
     * notificationRepositoryImpl() runs twice (via notificationHandler and
     * getAllNotificationsUseCase) and preferencesRepositoryImpl() twice (via
     * initPreferencesUseCase and getPreferencesValueUseCase), giving two of each repository.
     */
    private SDK injectSDK(SDK instance) {
      SDK_MembersInjector.injectInitializeAdvertisingIdUseCase(instance, initializeAdvertisingIdUseCase());
      SDK_MembersInjector.injectNotificationHandler(instance, notificationHandler());
      // The eight provider-backed values start here: the register manager, the six scoped
      // managers, and the in-app notification manager after them.
      SDK_MembersInjector.injectRegisterManager(instance, provideRegisterManagerProvider.get());
      SDK_MembersInjector.injectStoriesManager(instance, provideStoriesManagerProvider.get());
      SDK_MembersInjector.injectRecommendationManager(instance, provideRecommendationManagerProvider.get());
      SDK_MembersInjector.injectProductsManager(instance, provideProductsManagerProvider.get());
      SDK_MembersInjector.injectCartManager(instance, provideCartManagerProvider.get());
      SDK_MembersInjector.injectTrackEventManager(instance, provideTrackEventManagerProvider.get());
      SDK_MembersInjector.injectSearchManager(instance, provideSearchManagerProvider.get());
      SDK_MembersInjector.injectInAppNotificationManager(instance, provideInAppNotificationManagerProvider.get());
      SDK_MembersInjector.injectInitPreferencesUseCase(instance, initPreferencesUseCase());
      SDK_MembersInjector.injectInitUserSettingsUseCase(instance, initUserSettingsUseCase());
      SDK_MembersInjector.injectInitNetworkUseCase(instance, initNetworkUseCase());
      SDK_MembersInjector.injectGetPreferencesValueUseCase(instance, getPreferencesValueUseCase());
      SDK_MembersInjector.injectGetUserSettingsValueUseCase(instance, getUserSettingsValueUseCase());
      SDK_MembersInjector.injectAddTaskToQueueUseCase(instance, addTaskToQueueUseCase());
      // This SendNetworkMethodUseCase is a new object from the helper, not the one held by the
      // cart, products or other managers.
      SDK_MembersInjector.injectSendNetworkMethodUseCase(instance, sendNetworkMethodUseCase());
      SDK_MembersInjector.injectSetRecommendedByUseCase(instance, setRecommendedByUseCase());
      SDK_MembersInjector.injectGetAllNotificationsUseCase(instance, getAllNotificationsUseCase());
      SDK_MembersInjector.injectNotificationHelper(instance, notificationHelper());
      return instance;
    }
  }
}
