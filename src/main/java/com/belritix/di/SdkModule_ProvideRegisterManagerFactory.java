/*
 * Supplies a RegisterManager by handing seven collaborators to SdkModule.provideRegisterManager:
 * use cases that read and write preferences, use cases that update and read user settings, the
 * network-method and queue-task use cases, and an InAppNotificationManager. The factory stores one
 * provider for each. get resolves all seven in field order and passes them to the static
 * provideRegisterManager, which calls the module and checks the result. Callers that already hold
 * the seven objects can call the static method directly and skip the providers.
 */
package com.belritix.di;

import dagger.internal.Preconditions;

import com.belritix.RegisterManager;
import com.belritix.api.managers.InAppNotificationManager;
import com.belritix.sdk.domain.usecases.network.ExecuteQueueTasksUseCase;
import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase;
import com.belritix.sdk.domain.usecases.preferences.GetPreferencesValueUseCase;
import com.belritix.sdk.domain.usecases.preferences.SavePreferencesValueUseCase;
import com.belritix.sdk.domain.usecases.userSettings.GetUserSettingsValueUseCase;
import com.belritix.sdk.domain.usecases.userSettings.UpdateUserSettingsValueUseCase;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class SdkModule_ProvideRegisterManagerFactory implements Factory<RegisterManager> {

    /**
     * Module that does the real construction; this class only gathers the arguments for it.
     */
    private final SdkModule module;

    /**
     * Each of the seven providers below is read once per get call, in declaration order, so a
     * provider with side effects runs in that order every time.
     */
    private final Provider<GetPreferencesValueUseCase> getPreferencesValueUseCaseProvider;

    private final Provider<SavePreferencesValueUseCase> savePreferencesValueUseCaseProvider;

    private final Provider<UpdateUserSettingsValueUseCase> updateUserSettingsValueUseCaseProvider;

    private final Provider<GetUserSettingsValueUseCase> getUserSettingsValueUseCaseProvider;

    private final Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider;

    private final Provider<ExecuteQueueTasksUseCase> executeQueueTasksUseCaseProvider;

    /**
     * The only dependency that is a manager rather than a use case. Its provider is still resolved
     * on every get, so whether the same InAppNotificationManager is reused depends on how that
     * provider is bound.
     */
    private final Provider<InAppNotificationManager> inAppNotificationManagerProvider;

    /**
     * Stores the providers without calling them, so building the factory builds no dependency. The
     * module and providers are kept as given, with no null checks here.
     */
    public SdkModule_ProvideRegisterManagerFactory(SdkModule module,
                                                   Provider<GetPreferencesValueUseCase> getPreferencesValueUseCaseProvider,
                                                   Provider<SavePreferencesValueUseCase> savePreferencesValueUseCaseProvider,
                                                   Provider<UpdateUserSettingsValueUseCase> updateUserSettingsValueUseCaseProvider,
                                                   Provider<GetUserSettingsValueUseCase> getUserSettingsValueUseCaseProvider,
                                                   Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider,
                                                   Provider<ExecuteQueueTasksUseCase> executeQueueTasksUseCaseProvider,
                                                   Provider<InAppNotificationManager> inAppNotificationManagerProvider) {
        this.module = module;
        this.getPreferencesValueUseCaseProvider = getPreferencesValueUseCaseProvider;
        this.savePreferencesValueUseCaseProvider = savePreferencesValueUseCaseProvider;
        this.updateUserSettingsValueUseCaseProvider = updateUserSettingsValueUseCaseProvider;
        this.getUserSettingsValueUseCaseProvider = getUserSettingsValueUseCaseProvider;
        this.sendNetworkMethodUseCaseProvider = sendNetworkMethodUseCaseProvider;
        this.executeQueueTasksUseCaseProvider = executeQueueTasksUseCaseProvider;
        this.inAppNotificationManagerProvider = inAppNotificationManagerProvider;
    }

    /**
     * Takes the same argument list as the constructor; the order of providers matters, because all
     * but two share the Provider wrapper and differ only by type argument, so a swap is caught by the
     * compiler only when the types differ.
     */
    public static SdkModule_ProvideRegisterManagerFactory create(SdkModule module,
                                                                 Provider<GetPreferencesValueUseCase> getPreferencesValueUseCaseProvider,
                                                                 Provider<SavePreferencesValueUseCase> savePreferencesValueUseCaseProvider,
                                                                 Provider<UpdateUserSettingsValueUseCase> updateUserSettingsValueUseCaseProvider,
                                                                 Provider<GetUserSettingsValueUseCase> getUserSettingsValueUseCaseProvider,
                                                                 Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider,
                                                                 Provider<ExecuteQueueTasksUseCase> executeQueueTasksUseCaseProvider,
                                                                 Provider<InAppNotificationManager> inAppNotificationManagerProvider) {
        // Only delegates to the constructor, so each call returns a new factory object.
        return new SdkModule_ProvideRegisterManagerFactory(module,
                getPreferencesValueUseCaseProvider,
                savePreferencesValueUseCaseProvider,
                updateUserSettingsValueUseCaseProvider,
                getUserSettingsValueUseCaseProvider,
                sendNetworkMethodUseCaseProvider,
                executeQueueTasksUseCaseProvider,
                inAppNotificationManagerProvider);
    }

    /**
     * Static path that takes already resolved objects. The seven parameters follow
     * SdkModule.provideRegisterManager's order and are passed straight through without being
     * checked.
     */
    public static RegisterManager provideRegisterManager(SdkModule module, GetPreferencesValueUseCase getPreferencesValueUseCase,
                                                         SavePreferencesValueUseCase savePreferencesValueUseCase,
                                                         UpdateUserSettingsValueUseCase updateUserSettingsValueUseCase,
                                                         GetUserSettingsValueUseCase getUserSettingsValueUseCase,
                                                         SendNetworkMethodUseCase sendNetworkMethodUseCase,
                                                         ExecuteQueueTasksUseCase executeQueueTasksUseCase,
                                                         InAppNotificationManager inAppNotificationManager) {
        RegisterManager manager = module.provideRegisterManager(getPreferencesValueUseCase,
                savePreferencesValueUseCase,
                updateUserSettingsValueUseCase,
                getUserSettingsValueUseCase,
                sendNetworkMethodUseCase,
                executeQueueTasksUseCase,
                inAppNotificationManager);
        // The manager goes through Preconditions.checkNotNullFromProvides before it is returned, on the static path and on get
        // alike.
        Preconditions.checkNotNullFromProvides(manager);
        // If the module returned null, checkNotNullFromProvides has already thrown a
        // NullPointerException, so only a non-null manager reaches this line.
        return manager;
    }

    @Override
    public RegisterManager get() {
        // Each call resolves all seven providers anew and calls the module again. The factory
        // holds no instance, so any reuse of a single RegisterManager must come from outside this
        // class.
        return provideRegisterManager(module,
                getPreferencesValueUseCaseProvider.get(),
                savePreferencesValueUseCaseProvider.get(),
                updateUserSettingsValueUseCaseProvider.get(),
                getUserSettingsValueUseCaseProvider.get(),
                sendNetworkMethodUseCaseProvider.get(),
                executeQueueTasksUseCaseProvider.get(),
                inAppNotificationManagerProvider.get());
    }
}
