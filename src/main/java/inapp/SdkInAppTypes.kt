package inapp

// The types app/di5's GalvenorServices hands out; nothing calls a member of them.
interface InAppRepository
interface InAppApi
interface InAppCache
