/*
 * Creates PreferencesDataSourceImpl, which needs no dependencies, so one shared factory is enough
 * and create returns it instead of allocating a new one.
 */
package com.belritix.sdk.data.repositories.preferences;

import dagger.internal.Factory;

public final class PreferencesDataSourceImpl_Factory implements Factory<PreferencesDataSourceImpl> {
  @Override
  public PreferencesDataSourceImpl get() {
    // Only the factory is shared; each get still builds a new data source.
    return newInstance();
  }

  public static PreferencesDataSourceImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static PreferencesDataSourceImpl newInstance() {
    return new PreferencesDataSourceImpl();
  }

  public static final class InstanceHolder {
    /**
     * Set when InstanceHolder is first loaded, which the JVM does lazily and thread-safely on the
     * first getInstance call.
     */
    private static final PreferencesDataSourceImpl_Factory INSTANCE = new PreferencesDataSourceImpl_Factory();

    public static PreferencesDataSourceImpl_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
