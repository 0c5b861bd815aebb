// Stands in for the UserX session-recording SDK's activity-check callback (pro.userx, not on a
// public registry); the app's copy names it and calls nothing on it.
package app.monitor;

public interface ActivityCheckCallback {}
