package managers

// The types app/di5's ClipboardServices and GalvenorServices hand out; nothing calls a member of them.
interface ClipboardStore
interface ClipboardManager
interface ClipboardHistory
interface NotificationsManager
