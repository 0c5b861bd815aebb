/*
 * Builds InitUserSettingsUseCase objects from a user settings repository. create or the
 * constructor stores the provider, and get reads it and hands the repository to newInstance.
 */
package com.belritix.sdk.domain.usecases.userSettings;

import com.belritix.sdk.domain.repositories.UserSettingsRepository;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class InitUserSettingsUseCase_Factory implements Factory<InitUserSettingsUseCase> {
  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  public InitUserSettingsUseCase_Factory(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
  }

  @Override
  public InitUserSettingsUseCase get() {
    return newInstance(userSettingsRepositoryProvider.get());
  }

  public static InitUserSettingsUseCase_Factory create(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider) {
    return new InitUserSettingsUseCase_Factory(userSettingsRepositoryProvider);
  }

  /**
   * Static shortcut that runs the use case constructor directly with a ready repository, bypassing
   * the provider entirely.
   */
  public static InitUserSettingsUseCase newInstance(
      UserSettingsRepository userSettingsRepository) {
    return new InitUserSettingsUseCase(userSettingsRepository);
  }
}
