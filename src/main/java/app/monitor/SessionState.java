/*
 * Process-wide session values: a random UUID fixed at class load and the previous crash handler.
 */
package app.monitor;

import java.util.UUID;

public final class SessionState {

    public static Thread.UncaughtExceptionHandler defaultHandler;
    public static final String sessionId = UUID.randomUUID().toString();

}
