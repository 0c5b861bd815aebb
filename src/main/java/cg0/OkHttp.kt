package cg0

// OkHttp's classes under their obfuscated names in the renamed package that the code imports.
typealias b0_2 = okhttp3.RequestBody
typealias c_2 = okhttp3.Authenticator
