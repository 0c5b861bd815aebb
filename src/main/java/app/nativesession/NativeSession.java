package app.nativesession;

import androidx.annotation.NonNull;

import session.SessionMetadata;

/**
 * Contract for a native session module; callers address sessions by string id and obtain handles
 * that are never null.
 */
public interface NativeSession {

  /** Whether the native module is available. */
  boolean isAvailable();

  /** Check if the native module has a session of the given id. */
  boolean hasSession(@NonNull String sessionId);

  /** Open up a new native session. */
  void openSession(
      @NonNull String sessionId,
      @NonNull String sessionDir,
      long startTime,
      @NonNull SessionMetadata sessionMetadata);

  /** Obtain a handle to the given native session. */
  @NonNull
  NativeSessionHandle getSession(@NonNull String sessionId);
}
