/*
 * Builds a dependency graph by hand from Dagger providers. The constructor wires providers from
 * three modules and wraps most of them in DoubleCheck, so each yields one lazily created, cached
 * instance. The getters then hand out those instances. Construction order follows the
 * dependencies, because each provider receives the providers it needs, and those must already
 * exist.
 */
package app.zendesk.di;

import android.content.Context;

import app.provider.AppProvider;
import app.provider.EventModule;
import app.provider.ExecutorProvider;
import app.provider.MethodProvider_Factory;
import app.provider.PushModule_ProvidesPushProviderFactory;
import app.provider.SingletonProvider;

import app.repository.RepositoryProvider;

import app.settings.SettingsFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import injection.ApiProvider;
import injection.AuthModule;
import injection.ConfigModule;
import injection.ModuleProvider;
import injection.ServiceProvider;
import injection.StorageModule_ProvidesStorageFactory;

import mapper.AddressMapperUtils;

import kotlinx.coroutines.CoroutineScope;

import zendesk.android.events.internal.ZendeskEventDispatcher;
import zendesk.android.settings.internal.SettingsRepository;

public final class ZendeskComponent implements AppComponent {

    public final ZendeskComponent self = this;

    public final Provider<Object> networkClient;
    public final Provider<ComponentConfig> storage;
    public final Provider<Context> contextProvider;
    public final StorageModule_ProvidesStorageFactory storageProvider;

    public final Provider<SettingsRepository> settingsRepository;
    public final Provider<ZendeskEventDispatcher> eventDispatcher;
    public final Provider<Object> authProvider;
    public final AppProvider preferences;
    public final Provider<CoroutineScope> supportService;
    public final Provider<Object> configProvider;
    public final SingletonProvider storageHolder;
    public final ExecutorProvider storageFactory;
    public final Provider<Object> pushProvider;
    public final Provider<Object> settingsProvider;

    /**
     * Assignment order is dependency order: storage and storageProvider feed authProvider, which
     * feeds networkClient. That in turn feeds settingsProvider, then categoryProvider,
     * settingsFactory and finally settingsRepository.
     */
    @SuppressWarnings("unchecked")
    public ZendeskComponent(FeedbackPage requestModule, ConfigModule networkModule, AddressMapperUtils eventModule) {
        // DoubleCheck makes storage scoped: the first get() builds the ComponentConfig, and later
        // calls return that same instance.
        this.storage = DoubleCheck.provider(
                new ExecutorProvider(requestModule, 1));
        // Not wrapped in DoubleCheck, so no caching is added at this level; it draws on the
        // shared, cached storage provider.
        this.storageProvider =
                new StorageModule_ProvidesStorageFactory(storage, 0);
        this.contextProvider = DoubleCheck.provider(new AppProvider(requestModule, 1));
        this.preferences = new AppProvider(contextProvider, 2);
        this.authProvider = DoubleCheck.provider(new AuthModule(storage, storageProvider, preferences, 0));
        // Kept local because only networkClient needs it.
        Provider<Object> networkModuleProvider = DoubleCheck.provider(new ModuleProvider(networkModule, contextProvider, 0));
        this.networkClient = DoubleCheck.provider(new zendesk.android.internal.network.a_2(
                networkModule, authProvider, networkModuleProvider, 0));
        // configProvider is shared by serviceProvider and settingsFactory, so both see the same
        // cached instance.
        this.configProvider = DoubleCheck.provider(new MethodProvider_Factory(networkModule, 2));
        Provider<Object> serviceProvider = DoubleCheck.provider(new ServiceProvider(networkModule, configProvider, 0));
        this.settingsProvider = DoubleCheck.provider(new ApiProvider(
                networkModule,
                storage,
                networkClient,
                serviceProvider));
        Provider<Object> categoryProvider = DoubleCheck.provider(new CategoryItem(requestModule, settingsProvider, 0));
        Provider<Object> settingsFactory = DoubleCheck.provider(
                new SettingsFactory(
                        categoryProvider,
                        configProvider,
                        storage));
        this.settingsRepository = DoubleCheck.provider(
                new RepositoryProvider(settingsFactory, 1));
        // The event module provider stays unwrapped; caching happens one level up in
        // eventDispatcher.
        EventModule eventModuleProvider = new EventModule(eventModule, 3);
        this.eventDispatcher = DoubleCheck.provider(new RepositoryProvider(eventModuleProvider, 0));
        this.supportService = DoubleCheck.provider(new MethodProvider_Factory(requestModule, 1));
        this.storageFactory = new ExecutorProvider(eventModule, 2);
        this.storageHolder = new SingletonProvider(eventModule, 2);
        this.pushProvider = DoubleCheck.provider(new PushModule_ProvidesPushProviderFactory(requestModule, 1));
    }

    @Override
    public Context getContext() {
        // contextProvider is DoubleCheck-wrapped, so every call returns the same Context.
        return contextProvider.get();
    }

    @Override
    public ComponentHolder getComponentHolder() {
        // Each call creates a new ComponentHolder, but all of them wrap this same component.
        return new ComponentHolder(self);
    }

    @Override
    public ZendeskEventDispatcher getEventDispatcher() {
        // Returns the single cached ZendeskEventDispatcher.
        return eventDispatcher.get();
    }

    @Override
    public ComponentConfig getStorage() {
        // Returns the same ComponentConfig instance that authProvider and settingsProvider were
        // built from.
        return storage.get();
    }

    public CoroutineScope getSupportService() {
        // Returns the one CoroutineScope cached by supportService.
        return supportService.get();
    }

    public SettingsRepository getSettingsRepository() {
        // Cached by DoubleCheck, so every call returns the same SettingsRepository.
        return settingsRepository.get();
    }
}
