package deferred;

/**
 * A value that arrives later (the shape of Firebase's inject Deferred): a task handed to
 * whenAvailable runs once the value is there.
 */
public interface DeferredProvider<T> {
  void whenAvailable(DeferredTask<T> task);

  interface DeferredTask<T> {
    void execute(DeferredValue<T> value);
  }
}
