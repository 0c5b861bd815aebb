// Stands in for the UserX session-recording SDK's time cache store (pro.userx, not on a public
// registry): what the time cache keeps its values in (PreferencesHolder).
package app.monitor;

public interface FragmentInjector {}
