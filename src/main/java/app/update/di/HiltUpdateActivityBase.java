/*
 * Hilt base for the update activity: the constructor registers a context listener that injects the
 * activity once, a lazily built ActivityComponentManager supplies the component, and onCreate
 * fetches a SavedStateHandleHolder that onDestroy clears. ViewModels are created through Hilt's
 * activity factory layered over the default one.
 */
package app.update.di;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltUpdateActivityBase extends ComponentActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile for the double-checked creation in activityComponent.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Read and set by UpdateActivityContextListener, which performs the actual injection.
     */
    public boolean injectionDone = false;
    /**
     * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
     * checks it.
     */
    public SavedStateHandleHolder viewModelHolder;

    public HiltUpdateActivityBase() {
        // Registered in the constructor so the listener is in place before ComponentActivity
        // dispatches context availability during onCreate.
        addOnContextAvailableListener(new UpdateActivityContextListener(this));
    }

    /**
     * Creates the manager at most once; generatedComponent and onCreate both go through here.
     */
    public final ActivityComponentManager activityComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is set up only when the application itself implements GeneratedComponentManager.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder viewModelHolder = activityComponent().getSavedStateHandleHolder();
            this.viewModelHolder = viewModelHolder;
            // Only an invalid holder receives the default creation extras; a valid one keeps what
            // it already has.
            if (viewModelHolder.isInvalid()) {
                viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder viewModelHolder = this.viewModelHolder;
        if (viewModelHolder != null) {
            viewModelHolder.clear();
        }
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        return activityComponent().generatedComponent();
    }
}
