// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package pro.userx;

public enum EventType { TOUCH }
