package events

// The types app/di5's GalvenorServices hands out; nothing calls a member of them.
interface MindboxApi
interface EventDispatcher
interface EventManager
interface PushManager
interface TrackManager
