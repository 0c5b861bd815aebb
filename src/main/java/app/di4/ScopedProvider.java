/*
 * Builder for one view-model component: chained setters collect the SavedStateHandle and
 * ViewModelLifecycle, then build() creates a ViewModelComponentImpl from the app singletons, the
 * activity component and the handle. RootComponentImpl.g() makes a fresh one per call.
 */
package app.di4;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ScopedProvider implements ViewModelComponentBuilder {
    public final AppComponent singletons;
    public final ActivityComponentImpl activityComponent;
    /**
     * Stays null until savedStateHandle() is called; build() passes whatever is here, null
     * included.
     */
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ScopedProvider(AppComponent singletons, ActivityComponentImpl activityComponent) {
        this.singletons = singletons;
        this.activityComponent = activityComponent;
    }

    @Override
    public ScopedProvider savedStateHandle(SavedStateHandle handle) {
        // Returns this so the setters chain straight into build().
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ScopedProvider viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }

    /**
     * One view-model scope per view model: the handle it was given goes to the view model built.
     */
    @Override
    public ViewModelComponentImpl build() {
        return new ViewModelComponentImpl(singletons, activityComponent, savedStateHandle);
    }
}
