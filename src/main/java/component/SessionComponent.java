package component;

/** The native session component that {@code app.nativesession.SessionProviderHolder} waits for. */
public interface SessionComponent {}
