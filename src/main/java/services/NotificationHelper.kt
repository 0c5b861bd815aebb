package services

/** Injected into the older main page (MainFragment), which calls nothing on it. */
class NotificationHelper
