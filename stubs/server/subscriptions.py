"""Stands in for the REES46 subscription API that the SDK calls for price-drop and back-in-stock
subscriptions: POST subscriptions/subscribe_for_product_price, subscriptions/subscribe_for_product_available
(the SDK's own stand-in in stubs/libs/rees46 sends them here), and GET subscriptions?did= to read them back.
Kept per device (the SDK's did) in state["subscriptions"].
"""
import re

from server import route, HttpError
from products import find_product

EMAIL = re.compile(r"^[\w.-]+@([\w-]+\.)+[A-Za-z]{2,8}$")


def _subscribe(req, kind):
    body = req.body
    email, phone = body.get("email"), body.get("phone")
    if not email and not phone:
        raise HttpError(400, "email or phone is required")
    if email and not EMAIL.match(email):
        raise HttpError(400, "email %s is not valid" % email)
    p = find_product(str(body.get("item_id") or ""))
    entry = {"type": kind, "item_id": p["sku"], "email": email, "phone": phone}
    if kind == "price":
        price = body.get("price")
        if not isinstance(price, (int, float)) or price <= 0:
            raise HttpError(400, "price is required")
        entry["price"] = price
    subs = req.state.setdefault("subscriptions", [])
    for s in subs:
        if s["type"] == kind and s["item_id"] == entry["item_id"] and s["email"] == email and s["phone"] == phone:
            s.update(entry)
            return {"status": "success", "subscription": s}
    subs.append(entry)
    return {"status": "success", "subscription": entry}


@route("POST", "subscriptions/subscribe_for_product_price")
def price_drop(req):
    return _subscribe(req, "price")


@route("POST", "subscriptions/subscribe_for_product_available")
def back_in_stock(req):
    return _subscribe(req, "available")


@route("GET", "subscriptions")
def list_subscriptions(req):
    return {"subscriptions": req.state.get("subscriptions", [])}
