package app.di4;

public final class ActivityComponentImpl extends ActivityComponent {
  public final ActivityComponentImpl self = this;
  public final AppComponent singletons;
  /**
   * Wrapped once in the constructor, so later calls to b() read through this holder rather than
   * building directly.
   */
  public final nr.d_2<er.a_2> lazyEntryPoint;

  public ActivityComponentImpl(AppComponent singletons) {
    this.singletons = singletons;
    // The holder wraps a provider that creates ir.e_2 objects.
    this.lazyEntryPoint = nr.a_2.b(new NewInstanceProvider<er.a_2>());
  }

  @Override
  public ViewModelDeps a() {
    return new ViewModelDeps(singletons, self);
  }

  @Override
  public er.a_2 b() {
    // Whether this returns one cached object or a new one depends on the nr.a_2.b wrapper.
    return lazyEntryPoint.get();
  }

  public static final class NewInstanceProvider<T> implements nr.d_2<T> {
    @Override
    public T get() {
      // Unchecked cast: only correct when T is a supertype of ir.e_2.
      return (T) new ir.e_2();
    }
  }
}
