package storage

// The types app/di5's ServiceLocator hands out; nothing calls a member of them.
interface LocalStorage
interface RemoteStorage
