package auth

// The types app/di5's GalvenorServices and ServiceLocator hand out.
interface Storage
interface Authenticator
