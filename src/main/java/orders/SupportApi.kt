package orders

typealias SupportApi = support.SupportApi
