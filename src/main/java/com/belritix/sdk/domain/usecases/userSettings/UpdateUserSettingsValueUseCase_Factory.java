/*
 * Supplies UpdateUserSettingsValueUseCase objects by keeping a user settings repository provider
 * from construction. On every get, it passes a repository drawn from that provider to the use case
 * constructor through newInstance.
 */
package com.belritix.sdk.domain.usecases.userSettings;

import com.belritix.sdk.domain.repositories.UserSettingsRepository;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class UpdateUserSettingsValueUseCase_Factory implements Factory<UpdateUserSettingsValueUseCase> {
  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  public UpdateUserSettingsValueUseCase_Factory(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
  }

  @Override
  public UpdateUserSettingsValueUseCase get() {
    return newInstance(userSettingsRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor. It stores the provider without calling it, so
   * repository lookup waits until get.
   */
  public static UpdateUserSettingsValueUseCase_Factory create(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    return new UpdateUserSettingsValueUseCase_Factory(userSettingsRepositoryProvider);
  }

  public static UpdateUserSettingsValueUseCase newInstance(
      UserSettingsRepository userSettingsRepository) {
    return new UpdateUserSettingsValueUseCase(userSettingsRepository);
  }
}
