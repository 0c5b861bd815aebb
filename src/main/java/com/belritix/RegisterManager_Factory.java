/*
 * Builds RegisterManager objects for Dagger from seven providers of use cases and of the in-app
 * notification manager. create or the constructor only captures the providers. Each get call then
 * pulls one value from every provider and passes the values, in constructor order, to newInstance,
 * which constructs a new RegisterManager. newInstance can also be called directly with ready-made
 * dependencies, bypassing the providers.
 */
package com.belritix;

import com.belritix.api.managers.InAppNotificationManager;
import com.belritix.sdk.domain.usecases.network.ExecuteQueueTasksUseCase;
import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase;
import com.belritix.sdk.domain.usecases.preferences.GetPreferencesValueUseCase;
import com.belritix.sdk.domain.usecases.preferences.SavePreferencesValueUseCase;
import com.belritix.sdk.domain.usecases.userSettings.GetUserSettingsValueUseCase;
import com.belritix.sdk.domain.usecases.userSettings.UpdateUserSettingsValueUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RegisterManager_Factory implements Factory<RegisterManager> {
  /**
   * The providers are held unresolved and nothing is fetched until get runs; whether a call
   * returns a fresh or a shared object is up to each provider.
   */
  private final Provider<GetPreferencesValueUseCase> getPreferencesValueUseCaseProvider;

  private final Provider<SavePreferencesValueUseCase> savePreferencesValueUseCaseProvider;

  private final Provider<UpdateUserSettingsValueUseCase> updateUserSettingsValueUseCaseProvider;

  private final Provider<GetUserSettingsValueUseCase> getUserSettingsValueUseCaseProvider;

  private final Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider;

  private final Provider<ExecuteQueueTasksUseCase> executeQueueTasksUseCaseProvider;

  private final Provider<InAppNotificationManager> inAppNotificationManagerProvider;

  /**
   * Stores the providers without calling them or checking them for null; a null provider only
   * surfaces as a NullPointerException when get dereferences it.
   */
  public RegisterManager_Factory(Provider<GetPreferencesValueUseCase> getPreferencesValueUseCaseProvider,
      Provider<SavePreferencesValueUseCase> savePreferencesValueUseCaseProvider,
      Provider<UpdateUserSettingsValueUseCase> updateUserSettingsValueUseCaseProvider,
      Provider<GetUserSettingsValueUseCase> getUserSettingsValueUseCaseProvider,
      Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider,
      Provider<ExecuteQueueTasksUseCase> executeQueueTasksUseCaseProvider,
      Provider<InAppNotificationManager> inAppNotificationManagerProvider) {
    this.getPreferencesValueUseCaseProvider = getPreferencesValueUseCaseProvider;
    this.savePreferencesValueUseCaseProvider = savePreferencesValueUseCaseProvider;
    this.updateUserSettingsValueUseCaseProvider = updateUserSettingsValueUseCaseProvider;
    this.getUserSettingsValueUseCaseProvider = getUserSettingsValueUseCaseProvider;
    this.sendNetworkMethodUseCaseProvider = sendNetworkMethodUseCaseProvider;
    this.executeQueueTasksUseCaseProvider = executeQueueTasksUseCaseProvider;
    this.inAppNotificationManagerProvider = inAppNotificationManagerProvider;
  }

  /**
   * Equivalent to calling the constructor with the same seven providers in the same order; no
   * caching or validation happens here.
   */
  public static RegisterManager_Factory create(
      Provider<GetPreferencesValueUseCase> getPreferencesValueUseCaseProvider,
      Provider<SavePreferencesValueUseCase> savePreferencesValueUseCaseProvider,
      Provider<UpdateUserSettingsValueUseCase> updateUserSettingsValueUseCaseProvider,
      Provider<GetUserSettingsValueUseCase> getUserSettingsValueUseCaseProvider,
      Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider,
      Provider<ExecuteQueueTasksUseCase> executeQueueTasksUseCaseProvider,
      Provider<InAppNotificationManager> inAppNotificationManagerProvider) {
    return new RegisterManager_Factory(getPreferencesValueUseCaseProvider, savePreferencesValueUseCaseProvider, updateUserSettingsValueUseCaseProvider, getUserSettingsValueUseCaseProvider, sendNetworkMethodUseCaseProvider, executeQueueTasksUseCaseProvider, inAppNotificationManagerProvider);
  }

  /**
   * Constructs a new RegisterManager on every call and forwards the seven arguments unchanged, in
   * this order, to its constructor.
   */
  public static RegisterManager newInstance(GetPreferencesValueUseCase getPreferencesValueUseCase,
      SavePreferencesValueUseCase savePreferencesValueUseCase,
      UpdateUserSettingsValueUseCase updateUserSettingsValueUseCase,
      GetUserSettingsValueUseCase getUserSettingsValueUseCase,
      SendNetworkMethodUseCase sendNetworkMethodUseCase,
      ExecuteQueueTasksUseCase executeQueueTasksUseCase,
      InAppNotificationManager inAppNotificationManager) {
    return new RegisterManager(getPreferencesValueUseCase, savePreferencesValueUseCase, updateUserSettingsValueUseCase, getUserSettingsValueUseCase, sendNetworkMethodUseCase, executeQueueTasksUseCase, inAppNotificationManager);
  }

  @Override
  public RegisterManager get() {
    // Java evaluates arguments left to right, so the providers are queried from the
    // get-preferences use case through the in-app notification manager. If one throws, the
    // providers after it are never queried and no RegisterManager is built. Two calls to get
    // produce two distinct RegisterManager objects, even when the providers hand back the same
    // dependencies.
    return newInstance(getPreferencesValueUseCaseProvider.get(), savePreferencesValueUseCaseProvider.get(), updateUserSettingsValueUseCaseProvider.get(), getUserSettingsValueUseCaseProvider.get(), sendNetworkMethodUseCaseProvider.get(), executeQueueTasksUseCaseProvider.get(), inAppNotificationManagerProvider.get());
  }
}
