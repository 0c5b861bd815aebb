package auth

// The types app/di5's GalvenorServices and ServiceLocator hand out; nothing calls a member of them.
interface Storage
interface Authenticator
