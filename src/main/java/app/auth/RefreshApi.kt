package app.auth

typealias RefreshApi = refresh.RefreshApi
