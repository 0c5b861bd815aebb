package profile.injection;

/**
 * Single-method hook that performs injection into the fragment it was obtained for.
 */
public interface FragmentInjector {
  void inject();
}
