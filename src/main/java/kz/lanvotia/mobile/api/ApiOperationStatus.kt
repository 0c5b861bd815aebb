package kz.lanvotia.mobile.api

enum class ApiOperationStatus {
    INIT,
    LOADING,
    DONE,
    ERROR
}
