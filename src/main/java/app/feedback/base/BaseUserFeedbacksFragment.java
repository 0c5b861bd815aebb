/*
 * Wires the user feedbacks screen into Dagger Hilt above FragmentInjector, which takes the
 * view-binding factory passed to the constructor. The first onAttach, via either overload, builds
 * the i_2 context wrapper and invokes injectUserFeedbacks() on the component that
 * generatedComponent() creates lazily under componentLock. After that the cached wrapper answers
 * getContext(), each inflater is cloned with a new wrapper, and ViewModels go through Hilt's
 * fragment factory.
 */
package app.feedback.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import core.FragmentInjector;
import jr.i_2;

import kz.lanvotia.mobile.screens.profile.userProfile.feedback.UserFeedbacksFragment;

public abstract class BaseUserFeedbacksFragment<B extends androidx.viewbinding.ViewBinding> extends FragmentInjector<B> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public i_2 viewComponentManager;
    /**
     * Computed once with the first wrapper as the inverse of Hilt's fix-disabled flag, so true
     * means the fix is on.
     */
    public boolean disableGetContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager fragmentComponentManager;
    public final Object componentLock = new Object();
    /**
     * Stays true for the instance's lifetime once either onAttach reaches injection, so
     * re-attaching never injects twice.
     */
    public boolean injected = false;

    public BaseUserFeedbacksFragment(kotlin.jvm.functions.Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> t3ViewBindingFactory) {
        super(t3ViewBindingFactory);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureViewComponentManager();
        if (!injected) {
            injected = true;
            // A component lacking UserFeedbacksInjector, or a subclass other than
            // UserFeedbacksFragment, makes these casts throw after injected is already set.
            UserFeedbacksInjector injector = (UserFeedbacksInjector) generatedComponent();
            UserFeedbacksFragment fragment = (UserFeedbacksFragment) this;
            injector.injectUserFeedbacks();
        }
    }

    // Wraps the host context once so injected views see the fragment's component
    public final void ensureViewComponentManager() {
        if (viewComponentManager == null) {
            viewComponentManager =
                    new i_2(super.getContext(), this);
            disableGetContext = !dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Only this case returns null; every other path builds the wrapper if it is missing and
        // returns it.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureViewComponentManager();
        return viewComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The new wrapper is built from the inflater and this fragment, separate from the cached
        // viewComponentManager.
        return layoutInflater.cloneInContext(new i_2(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager
        if (fragmentComponentManager == null) {
            synchronized (componentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        // The manager is built at most once; every call after that only delegates to its
        // generatedComponent().
        return fragmentComponentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        i_2 viewComponentManager = this.viewComponentManager;
        // Passes whenever no wrapper exists yet; otherwise the activity found from the wrapper
        // must be the one passed in, or IllegalStateException is thrown.
        dagger.hilt.internal.Preconditions.checkState(
                viewComponentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(viewComponentManager) == activity,
                "onAttach called multiple times with different Context! " + "Hilt Fragments" + " should not be retained.");
        ensureViewComponentManager();
        if (!injected) {
            injected = true;
            UserFeedbacksInjector injector = (UserFeedbacksInjector) generatedComponent();
            UserFeedbacksFragment fragment = (UserFeedbacksFragment) this;
            injector.injectUserFeedbacks();
        }
    }
}
