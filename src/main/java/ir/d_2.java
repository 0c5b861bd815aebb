package ir;

import java.util.Map;
import java.util.Set;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

/**
 * Hilt's view-model creator entry point under its shrunk name: c() names the activity's view
 * models (the library keys them by class), g() is getViewModelComponentBuilder.
 */
public interface d_2 extends HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    Set<String> c();

    ViewModelComponentBuilder g();

    @Override
    default Map<Class<?>, Boolean> getViewModelKeys() {
        return a_2.c_2.keys(c());
    }

    @Override
    default ViewModelComponentBuilder getViewModelComponentBuilder() {
        return g();
    }
}
