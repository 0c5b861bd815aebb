// Stands in for the UserX session-recording SDK's API tasks (pro.userx, not on a public registry).
package userx;

public enum ApiTaskType { REQUEST_CONFIGS, UPLOAD_ICON, UPLOAD_SESSION }
