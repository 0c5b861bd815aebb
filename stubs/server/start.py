"""Stands in for what the app's start asks besides the areas' own files: the app-rating status and
the rating itself (feedback/api/v1/appRatings, calculator.AppRatingApi), a guest cart merged into
the signed-in user's cart (cart/api/v2/carts/merge/{id}, BasketApi) and a pre-order, a cart of one
product bought at once (preorder/api/v2/preorders/orders, app.cart.api.CartApi).

A signed-in user may rate the app once; after a rating the status says so (and _stub/appRatings
gives the rating held). A merge moves every
line of the guest cart into the user's current cart (quantities added up) and empties the guest
cart. A pre-order makes a new cart, marked as a pre-order, with the product (and the chosen promotion) and answers it; its id is the
pre-order's application id, by which checkout/api/v1/preorders finds it.
"""
from server import route, HttpError, LOCK
from cart import CARTS, current_cart, cart_by_id, cart_json, new_cart, add_line, _city

_ratings = {}   # user id -> {"stars": n, "comment": ...} (the app's RateRequest)


@route("GET", "feedback/api/v1/appRatings/statuses")
def rating_status(req):
    user = req.require_user()
    return {"can_leave_rating": user not in _ratings}


@route("POST", "feedback/api/v1/appRatings")
def rate(req):
    user = req.require_user()
    body = req.body
    if body.get("stars") is None:
        raise HttpError(400, "stars is required")
    with LOCK:
        if user in _ratings:
            raise HttpError(409, "already rated")
        _ratings[user] = {"stars": body["stars"], "comment": body.get("comment")}
    return {}


@route("GET", "_stub/appRatings")
def rating_of(req):
    """The signed-in user's rating as the store holds it; null before one."""
    return {"rating": _ratings.get(req.require_user())}


@route("POST", "cart/api/v2/carts/merge/{id}")
def merge(req):
    req.require_user()
    guest = CARTS.get(req.params["id"])
    if guest is None:
        raise HttpError(404, "cart not found")
    cart = current_cart(req)
    if guest is not cart:
        with LOCK:
            for ln in list(guest["lines"]):
                for _ in range(ln["quantity"]):
                    add_line(cart, ln["sku"], ln["type"], ln.get("tradein"), ln.get("is_accessory"), ln.get("reference"))
            guest["lines"] = []
    return cart_json(req, cart)


@route("POST", "preorder/api/v2/preorders/orders")
def preorder(req):
    body = req.body
    product = body.get("product") or {}
    if not product.get("sku"):
        raise HttpError(400, "product sku is required")
    if not body.get("city_id"):
        raise HttpError(400, "city is required")
    req.query["city_id"] = [body["city_id"]]
    cart = new_cart(_city(req))
    cart["preorder"] = True
    add_line(cart, product["sku"], product.get("type"))
    if body.get("promotion"):
        cart["promotions"] = [body["promotion"]]
    return dict(cart_json(req, cart), application_id=cart["id"])
