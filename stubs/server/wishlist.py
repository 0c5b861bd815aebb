"""Stands in for the signed-in user's wish list (favourites): wishlist/api/v1/favorites
(api.WishListApi). The list is kept per user; products are answered with their prices in the
city asked for, and those not sold there are left out."""
from server import route, HttpError, LOCK
from cities import city_param
import products


def favourites(req):
    req.require_user()
    with LOCK:
        return req.state.setdefault("favourites", [])


@route("GET", "wishlist/api/v1/favorites")
def list_favourites(req):
    skus = list(favourites(req))
    city = city_param(req, "city_id", "cityId")
    items = products.sold_in(city, [products.find_product(s) for s in skus])
    return [products.product_cc(req, p, city) for p in items]


@route("POST", "wishlist/api/v1/favorites")
def add_favourite(req):
    skus = favourites(req)
    sku = str(req.body.get("sku") or "")
    if not sku:
        raise HttpError(400, "sku is required")
    products.find_product(sku)  # 404 for an unknown product
    with LOCK:
        if sku not in skus:
            skus.append(sku)
        return {"favorites_count": len(skus)}


@route("DELETE", "wishlist/api/v1/favorites/{sku}")
def delete_favourite(req):
    skus = favourites(req)
    sku = req.params["sku"]
    with LOCK:
        if sku not in skus:
            raise HttpError(404, "product %s is not in the wish list" % sku)
        skus.remove(sku)
    return None
