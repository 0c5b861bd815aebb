package pro.userx.streaming.events;

/** The kind of a user attribute that UserAttributeStreamEvent carries (by name); no caller names a constant. */
public enum UserAttributeType {
}
