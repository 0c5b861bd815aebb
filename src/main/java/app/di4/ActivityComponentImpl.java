package app.di4;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityComponentImpl extends ActivityComponent {
  public final ActivityComponentImpl self = this;
  public final AppComponent singletons;
  /**
   * Wrapped once in the constructor, so later calls to getActivityRetainedLifecycle() read through this holder rather than
   * building directly.
   */
  public final Provider<ActivityRetainedLifecycle> lazyEntryPoint;

  public ActivityComponentImpl(AppComponent singletons) {
    this.singletons = singletons;
    // The holder wraps a provider that creates RetainedLifecycleImpl objects.
    this.lazyEntryPoint = DoubleCheck.provider(new NewInstanceProvider<ActivityRetainedLifecycle>());
  }

  @Override
  public ViewModelDeps activityComponentBuilder() {
    return new ViewModelDeps(singletons, self);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // Whether this returns one cached object or a new one depends on the DoubleCheck wrapper.
    return lazyEntryPoint.get();
  }

  public static final class NewInstanceProvider<T> implements Provider<T> {
    @Override
    public T get() {
      // Unchecked cast: only correct when T is a supertype of RetainedLifecycleImpl.
      return (T) new RetainedLifecycleImpl();
    }
  }
}
