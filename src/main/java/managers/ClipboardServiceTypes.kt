package managers

// The types app/di5's ClipboardServices and GalvenorServices hand out.
interface ClipboardStore
interface ClipboardManager
interface ClipboardHistory
interface NotificationsManager
