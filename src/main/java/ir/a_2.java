package ir;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

/**
 * Hilt's DefaultViewModelFactories' entry points as the app's components serve them: a_3 and b_2
 * are its activity and fragment entry points, whose a() gives getHiltInternalFactoryFactory; c_2
 * is its InternalFactoryFactory, built from the view models' names.
 */
public final class a_2 {
    private a_2() {
    }

    public interface a_3 extends DefaultViewModelFactories.ActivityEntryPoint {
        c_2 a();

        @Override
        default DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return a().factory;
        }
    }

    public interface b_2 extends DefaultViewModelFactories.FragmentEntryPoint {
        c_2 a();

        @Override
        default DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return a().factory;
        }
    }

    public static final class c_2 {
        public final DefaultViewModelFactories.InternalFactoryFactory factory;

        /**
         * The view models are named by class name; the library keys them by class.
         */
        public c_2(Set<String> keySet, ViewModelComponentBuilder viewModelComponentBuilder) {
            this.factory = DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    keys(keySet), viewModelComponentBuilder);
        }

        /**
         * Each named view model that is present and that a part's graph builds, keyed by its class.
         * A name with no class behind it, or that no part builds yet, is left out, so the default
         * factory is asked for it instead.
         */
        public static Map<Class<?>, Boolean> keys(Set<String> keySet) {
            Map<Class<?>, Boolean> keys = new LinkedHashMap<>();
            for (String name : keySet) {
                try {
                    Class<?> type = Class.forName(name, false, a_2.class.getClassLoader());
                    if (app.di4.PartGraphs.INSTANCE.getViewModels().containsKey(type)) {
                        keys.put(type, true);
                    }
                } catch (ClassNotFoundException ignored) {
                }
            }
            return keys;
        }
    }
}
