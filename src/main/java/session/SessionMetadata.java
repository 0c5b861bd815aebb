package session;

/** The data a native session is opened with; its callers only hand it on. */
public abstract class SessionMetadata {}
