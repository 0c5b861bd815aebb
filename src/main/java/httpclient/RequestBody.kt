package httpclient

// OkHttp's RequestBody under the renamed package that the code imports.
typealias RequestBody = okhttp3.RequestBody
