package deferred;

/** The arrived value of a {@link DeferredProvider}. */
public interface DeferredValue<T> {
  T get();
}
