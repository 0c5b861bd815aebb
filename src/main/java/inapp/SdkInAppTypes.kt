package inapp

// The types app/di5's GalvenorServices hands out.
interface InAppRepository
interface InAppApi
interface InAppCache
