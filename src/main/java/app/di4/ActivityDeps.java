/*
 * Fragment-level builder handed out by RootComponentImpl.fragmentComponentBuilder(): fragment()
 * stores the fragment and returns this for chaining, and build() creates a FragmentInjector.
 */
package app.di4;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class ActivityDeps implements FragmentComponentBuilder {
  public final AppComponent singletons;
  public final RootComponentImpl rootComponent;
  public Fragment fragment;


  public ActivityDeps(AppComponent singletons, ActivityComponentImpl activityComponent, RootComponentImpl rootComponent) {
    this.singletons = singletons;
    this.rootComponent = rootComponent;
  }

  @Override
  public ActivityDeps fragment(Fragment fragment) {
    this.fragment = fragment;
    return this;
  }

  /**
   * Each fragment gets its own injector over the app singletons and the activity's view models.
   */
  @Override
  public FragmentInjector build() {
    // The AppModule is read from the singletons and passed next to them, together with the root
    // component that created this builder.
    return new FragmentInjector(singletons, singletons.appModule, rootComponent);
  }
}
