package promo

typealias PromoApi = api.PromoApi
