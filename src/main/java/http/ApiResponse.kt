package http

// Retrofit's Response under the name the payment SDK's steps import it (the same class as mh0.w_2:
// the repositories hand an unsuccessful Response to these steps' error callbacks).
typealias ApiResponse<T> = retrofit2.Response<T>
