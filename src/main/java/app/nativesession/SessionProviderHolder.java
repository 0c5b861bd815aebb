/*
 * Holds a DeferredProvider of SessionComponent in a final field set once by the constructor.
 */
package app.nativesession;

import component.SessionComponent;

import deferred.DeferredProvider;

public final class SessionProviderHolder {
  public final DeferredProvider<SessionComponent> provider;

  public SessionProviderHolder(DeferredProvider<SessionComponent> provider) {
    this.provider = provider;
  }
}
