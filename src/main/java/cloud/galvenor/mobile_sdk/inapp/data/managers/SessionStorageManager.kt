package cloud.galvenor.mobile_sdk.inapp.data.managers

// The type app/di5's GalvenorServices hands out.
interface SessionStorageManager
