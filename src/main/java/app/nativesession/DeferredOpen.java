/*
 * Holds the arguments of one deferred openSession call. When executed it casts the provided value
 * to NativeSession and opens the session with the stored id, directory, start time and metadata.
 */
package app.nativesession;

import session.SessionMetadata;

import deferred.DeferredProvider;
import deferred.DeferredValue;

public final class DeferredOpen implements DeferredProvider.DeferredTask {
  public final String sessionId;
  public final String sessionDir;
  public final long startTime;
  public final SessionMetadata metadata;

  public DeferredOpen(
      String sessionId, String sessionDir, long startTime, SessionMetadata nativeSessionMetadata) {
    this.sessionId = sessionId;
    this.sessionDir = sessionDir;
    this.startTime = startTime;
    this.metadata = nativeSessionMetadata;
  }

  /**
   * A provided value that is not a NativeSession makes the cast throw ClassCastException.
   */
  @Override
  public void execute(DeferredValue deferredNativeSession) {
    ((NativeSession) deferredNativeSession.get())
        .openSession(sessionId, sessionDir, startTime, metadata);
  }
}
