package events

// The types app/di5's GalvenorServices hands out.
interface MindboxApi
interface EventDispatcher
interface EventManager
interface PushManager
interface TrackManager
