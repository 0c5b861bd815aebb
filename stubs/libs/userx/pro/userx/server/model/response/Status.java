// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names.
package pro.userx.server.model.response;

public enum Status { OK, ERR }
