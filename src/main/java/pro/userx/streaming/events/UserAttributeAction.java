package pro.userx.streaming.events;

/** What UserAttributeStreamEvent does to its attribute (sent by name); no caller names a constant. */
public enum UserAttributeAction {
}
