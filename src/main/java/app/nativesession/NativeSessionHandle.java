package app.nativesession;

/** A handle to one native session ({@link NativeSession#getSession}). */
public interface NativeSessionHandle {}
