/*
 * Produces SavePreferencesValueUseCase objects. get takes a preferences repository from the
 * provider held since construction and hands it to newInstance, which calls the use case
 * constructor.
 */
package com.belritix.sdk.domain.usecases.preferences;

import com.belritix.sdk.domain.repositories.PreferencesRepository;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class SavePreferencesValueUseCase_Factory implements Factory<SavePreferencesValueUseCase> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public SavePreferencesValueUseCase_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public SavePreferencesValueUseCase get() {
    return newInstance(preferencesRepositoryProvider.get());
  }

  public static SavePreferencesValueUseCase_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new SavePreferencesValueUseCase_Factory(preferencesRepositoryProvider);
  }

  /**
   * Usable without a factory instance when the repository is already at hand. Each call creates a
   * separate use case object, even for the same repository.
   */
  public static SavePreferencesValueUseCase newInstance(
      PreferencesRepository preferencesRepository) {
    return new SavePreferencesValueUseCase(preferencesRepository);
  }
}
