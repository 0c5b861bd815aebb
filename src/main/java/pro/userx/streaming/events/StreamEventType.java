package pro.userx.streaming.events;

/** The kinds of event the session recorder streams; an event's JSON carries the kind's name. */
public enum StreamEventType {
    ACTIVITY,
    CRASH,
    DEVICE_INFO,
    EVENT,
    IMAGE,
    LOG,
    SCREEN,
    SYSTEM,
    TIME_INFO,
    TOUCH,
    USER_ATTRIBUTE,
    USER_ID
}
