package kz.lanvotia.mobile.api

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
