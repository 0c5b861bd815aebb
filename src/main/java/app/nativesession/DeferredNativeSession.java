/*
 * Acts as a NativeSession that forwards queries to a delegate supplied later by a
 * DeferredProvider. The constructor registers a callback that stores the provided instance; until
 * it fires, the queries return false or EMPTY_SESSION. openSession never calls the delegate
 * directly. It wraps its arguments in a DeferredOpen task and passes that to the provider's
 * whenAvailable.
 */
package app.nativesession;

import androidx.annotation.NonNull;

import session.SessionMetadata;

import java.util.concurrent.atomic.AtomicReference;

import deferred.DeferredProvider;
import deferred.DeferredProvider.DeferredTask;

/** Class representing a native session that delegates to another instance lazily. */
public final class DeferredNativeSession implements NativeSession {

  public static final EmptySession EMPTY_SESSION = new EmptySession();
  public final DeferredProvider<NativeSession> deferredProvider;
  /**
   * Stays null until the provider callback sets it; AtomicReference makes the set visible to
   * callers on other threads.
   */
  public final AtomicReference<NativeSession> delegate = new AtomicReference<>(null);

  /** Create a deferred native session. */
  public DeferredNativeSession(DeferredProvider<NativeSession> deferredProvider) {
    this.deferredProvider = deferredProvider;
    deferredProvider.whenAvailable(d -> delegate.set(d.get()));
  }

  @NonNull
  @Override
  public NativeSessionHandle getSession(@NonNull String sessionId) {
    NativeSession delegateSession = delegate.get();
    // Before the delegate arrives every session id gets the same shared EMPTY_SESSION handle.
    return delegateSession != null ? delegateSession.getSession(sessionId) : EMPTY_SESSION;
  }

  @Override
  public boolean isAvailable() {
    NativeSession session = delegate.get();
    // True only when a delegate is present and it reports itself available.
    return session != null && session.isAvailable();
  }

  @Override
  public boolean hasSession(@NonNull String sessionId) {
    NativeSession delegateSession = delegate.get();
    return delegateSession != null && delegateSession.hasSession(sessionId);
  }

  @Override
  public void openSession(
      @NonNull String sessionId,
      @NonNull String sessionDir,
      long startTime,
      @NonNull SessionMetadata sessionMetadata) {
    CrashlyticsLogger.INSTANCE.logVerbose("Deferring native open session: " + sessionId);
    // Even when the delegate is already set, the open goes through the provider rather than the
    // stored reference.
    DeferredTask deferredSession =
        new DeferredOpen(sessionId, sessionDir, startTime, sessionMetadata);
    deferredProvider.whenAvailable(deferredSession);
  }

  /** An empty {@link NativeSessionHandle}, used when there is no delegate available. */
  public static final class EmptySession implements NativeSessionHandle {}
}
