package storage

// The types app/di5's ServiceLocator hands out.
interface LocalStorage
interface RemoteStorage
