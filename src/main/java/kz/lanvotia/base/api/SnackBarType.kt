package kz.lanvotia.base.api

enum class SnackBarType {
    SUCCESS,
    ERROR
}
