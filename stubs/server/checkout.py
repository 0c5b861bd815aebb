"""Stands in for the store's checkout (service.CheckoutService): the checked order built from the
cart checkout/api/v1/orders/checkout and checkout/api/v1/preorders/checkout, placing it
POST oms/api/v3/orders, the payment methods allowed for a cart checkout/api/v1/payment-methods and
the Google Pay merchant checkout/api/v1/merchant; a placed order as the order service answers it
GET oms/api/v3/orders/{id} and the caller's orders GET oms/api/v3/orders/history (by order number,
page by page); the saved addresses at checkout api/v2/profile/addresses
and the receivers api/v2/profile/receivers; the installation calendar of the cart's services
peon/api/v1/installations/calendar.

A check takes the cart by its id (cart.CARTS) and answers the checked order with the cart's
selected lines, prices and totals for its city; placing it makes an order with its own number (a
credit order: its application's, the credit's reference_id), kept in the caller's state (`orders`),
and takes the ordered lines out of the cart. Payment
methods follow data/payment_methods.json: each method's total range and delivery types, a
credit's terms by their minimum total, the card method's providers; the partner banks' credit
(loan/installment) within the banks' range (data/broker.json), which the credit broker's flow places. An order paid by the store's own
card provider (syraren_card_payment) is paid on the in-house payment SDK's pages (its card: sdk).
"""
import datetime
import itertools
import time
import uuid

from server import data, route, HttpError, LOCK
from cities import find_city
from products import find_product, price_in, money
import cart as C
import receipts
import certificates
import digital

CHECKS = {}                        # check id -> checked order
ORDERS = {}                        # order id -> order
_numbers = itertools.count(40001)
RESERVED = set()                   # numbers given to credit applications (broker.py) for their orders


def reserve_number():
    """A new order number, kept for the credit application (broker.py's basket) whose order takes it."""
    with LOCK:
        n = str(next(_numbers))
        RESERVED.add(n)
    return n


def _now():
    return time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime())


def _check(req, preorder):
    body = req.body
    cart = C.CARTS.get(body.get("cart_id") or "") or C.current_cart(req, create=False)
    if cart is None:
        raise HttpError(404, "cart not found")
    city = find_city(body.get("city_id") or cart["city_id"])
    if city is None:
        raise HttpError(400, "unknown city")
    cart["city_id"] = city["city_id"]
    t = C.totals(cart)
    if not t["selected"]:
        raise HttpError(400, "the cart has no products to order")
    customer = body.get("customer") or {}
    shipping = body.get("shipping") or {}
    lines = []
    for ln in t["selected"]:
        p = find_product(ln["sku"])
        price = price_in(p, city)
        lines.append({"line_id": ln["id"], "sku": ln["sku"], "title": p.get("title") or p.get("name"),
                      "quantity": ln["quantity"], "price": money(price), "total": money(price * ln["quantity"]),
                      "old_price": money(price_in(p, city, "old_price")), "reference": ln.get("reference")})
    from checkout_promotions import paid_off
    cards, bonuses, off = paid_off(req, cart, t)
    check = {"checkout_id": uuid.uuid4().hex[:16], "cart_id": cart["id"], "city_id": city["city_id"],
             "preorder": preorder, "customer": customer, "receiver": body.get("receiver"),
             "shipping": shipping, "shipping_groups": body.get("shipping_groups"),
             "payment": body.get("payment"), "service_point_id": body.get("service_point_id"),
             "comment": body.get("comment"), "app_instance_id": body.get("app_instance_id"),
             "products": lines, "calculation": C.calculation(t, off), "grand_total": money(t["grand_total"]),
             "marketing_units": {"giftcards": cards}, "bonuses": bonuses}
    with LOCK:
        CHECKS[check["checkout_id"]] = check
    return check


@route("POST", "checkout/api/v1/orders/checkout")
def check_order(req):
    return _check(req, False)


@route("POST", "checkout/api/v1/preorders/checkout")
def check_preorder(req):
    return _check(req, True)


def _method_code(kind):
    """The payment method an order's payment type names: card payments under their provider
    ("syraren_card_payment" is card_payment)."""
    kind = kind or ""
    return "card_payment" if kind.endswith("card_payment") else kind


@route("POST", "oms/api/v3/orders")
def create_order(req):
    check = CHECKS.get(req.body.get("checkout_id") or "")
    if check is None:
        raise HttpError(400, "the order was not checked")
    cart = C.CARTS.get(check["cart_id"])
    if cart is None:
        raise HttpError(404, "cart not found")
    ordered = {ln["line_id"] for ln in check["products"]}
    payment = _method_code((check.get("payment") or {}).get("code") or (check.get("payment") or {}).get("type"))
    prepaid = next((m["prepayment"] != "none" for m in data("payment_methods")["methods"]
                    if m["code"] == payment), False)
    ref = str(((check.get("payment") or {}).get("credit") or {}).get("reference_id") or "")
    with LOCK:
        order_id = ref if ref in RESERVED else str(next(_numbers))
        RESERVED.discard(ref)
        CHECKS.pop(check["checkout_id"], None)
        cart["lines"] = [ln for ln in cart["lines"] if ln["id"] not in ordered]
    order = dict(check, order_id=order_id, status="order_created", created_at=_now())
    if prepaid:
        # paid online: the order waits for its payment, whose action is the payment page to go to
        order["payment"] = dict(check["payment"], actions=[{
            "id": 1, "pkey": "inv-" + order_id, "type": "go_redirect",
            "url": "https://www.shop.example/checkout/pay?orderId=" + order_id,
            "qr_token_url": "https://www.shop.example/qr/" + order_id if payment == "kaspi_qr_payment" else None}])
        # the payment is awaited for 15 minutes (the app shows the time left and its Pay button until then)
        order["expired_at"] = time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime(time.time() + 900))
        if order["payment"].get("type") == "syraren_card_payment":
            # the store takes its own card provider's payments through the in-house payment SDK
            order["payment"]["card"] = dict(order["payment"].get("card") or {}, sdk=True)
    ORDERS[order_id] = order
    req.state.setdefault("orders", []).append(order_id)
    return {"order_id": order_id, "status": order["status"]}


def order_json(order):
    """A placed order as the order service answers it (OrderResponse): its lines, totals, status,
    customer, receiver, payment and shipping as the checkout sent them."""
    shipping = order.get("shipping") or {}
    return {"id": int(order["order_id"]), "status": order["status"], "created_at": order["created_at"],
            "updated_at": order["created_at"], "expired_at": order.get("expired_at"), "cart_id": order["cart_id"], "city_id": order["city_id"],
            "preorder": order["preorder"], "customer": order.get("customer"), "receiver": order.get("receiver"),
            "payment": order.get("payment"), "comment": order.get("comment"),
            "service_point_id": order.get("service_point_id"), "app_instance_id": order.get("app_instance_id"),
            "cancel_available": order["status"] in ("order_created", "order_on_hold"),
            "shipping": {k: shipping.get(k) for k in ("type", "pickup", "comment", "shipping_time", "delivery_tracking_number")},
            "products": [dict({"id": ln["line_id"], "sku": ln["sku"], "title": ln["title"], "quantity": ln["quantity"],
                               "price": ln["price"], "total_price": ln["total"],
                               "discount": ln.get("old_price") or ln["price"]}, **(digital.fields(order, ln) or certificates.fields(order, ln)))
                         for ln in order["products"]],
            "calculation": order["calculation"], "check_file_name": receipts.file_name(order),
            "marketing_units": order.get("marketing_units"), "bonuses": order.get("bonuses")}


def _own(req, order_id):
    order = ORDERS.get(order_id)
    if order is None or order_id not in req.state.get("orders", []):
        raise HttpError(404, "order not found")
    return order


@route("GET", "oms/api/v3/orders/{id}")
def get_order(req):
    return {"order": order_json(_own(req, req.params["id"]))}


@route("GET", "oms/api/v3/orders/history")
def order_history(req):
    """The caller's orders, newest first; with status only the orders in that status; a page by
    page (from 1) or by skip (orders to leave out)."""
    ids = [i for i in reversed(req.state.get("orders", [])) if i in ORDERS]
    status = req.q("status")
    if status is not None:
        ids = [i for i in ids if ORDERS[i]["status"] == status]
    page, limit = max(req.qint("page", 1), 1), max(req.qint("limit", 25), 1)
    skip = max(req.qint("skip", (page - 1) * limit), 0)
    chosen = ids[skip:skip + limit]
    return {"orders": [order_json(ORDERS[i]) for i in chosen], "count": len(ids)}


def _method_json(m, total):
    now = _now()
    return {"id": m["id"], "bonuses_available": m.get("bonuses_available", False), "code": m["code"],
            "created_at": now, "description": m["description"], "image": "", "is_active": True,
            "name": m["name"], "parent_code": m.get("parent_code", ""), "prepayment": m["prepayment"],
            "children": [dict(_method_json(c, total), parent_code=m["code"]) for c in m.get("children", [])
                         if total >= c.get("min_total", 0)],
            "updated_at": now}


@route("POST", "checkout/api/v1/payment-methods")
def payment_methods(req):
    body = req.body
    city = find_city(body.get("city_id") or "")
    if city is None:
        raise HttpError(400, "unknown city")
    skus = body.get("products") or []
    if body.get("grand_total_sum"):
        total = float(body["grand_total_sum"])
    else:
        total = sum(price_in(find_product(s), city) or 0 for s in skus if find_product(s))
    delivery = body.get("delivery_type")
    methods = []
    for m in data("payment_methods")["methods"]:
        if total < m.get("min_total", 0) or (m.get("max_total") is not None and total > m["max_total"]):
            continue
        if delivery and m.get("delivery_types") and delivery not in m["delivery_types"]:
            continue
        if body.get("is_tradein") and m["code"] == "airba_pay_credit":
            continue
        methods.append(_method_json(m, total))
    return {"allowed_payment_methods": methods}


@route("GET", "checkout/api/v1/merchant")
def merchant(req):
    return {"google_pay_merchant": data("payment_methods")["merchant"]}


# The saved addresses as checkout's address step reads and adds them (app.profile.api.AddressesApi,
# api/v2/profile/addresses): the same per-user list as the profile's addresses; a new one answers
# its id.
import user_profile as UP


@route("GET", "api/v2/profile/addresses")
def checkout_addresses(req):
    return UP.get_addresses(req)


@route("POST", "api/v2/profile/addresses")
def checkout_add_address(req):
    UP.add_address(req)
    with LOCK:
        return {"id": UP._addresses(req)[-1]["id"]}


# The receivers of orders at checkout's receiver step (h80.LoyaltyApi, api/v2/profile/receivers):
# the signed-in user's own list; the first one saved is the default; a receiver needs a first name
# and a phone of ten or more digits. A new one answers its id.
_RECEIVER_IDS = itertools.count(1)


def _receivers(req):
    req.require_user()
    return req.state.setdefault("receivers", [])


def _receiver_fields(receiver, body):
    name = str(body.get("firstname") or "").strip()
    phone = "".join(ch for ch in str(body.get("phone") or "") if ch.isdigit())
    if not name or len(phone) < 10:
        raise HttpError(400, "a receiver needs a first name and a phone")
    receiver["firstname"], receiver["phone"] = name, phone[-10:]


@route("GET", "api/v2/profile/receivers")
def checkout_receivers(req):
    with LOCK:
        return {"receivers": [dict(r) for r in _receivers(req)]}


@route("POST", "api/v2/profile/receivers")
def checkout_add_receiver(req):
    with LOCK:
        receivers = _receivers(req)
        receiver = {"id": "r%d" % next(_RECEIVER_IDS), "lastname": "", "email": "", "isDefault": not receivers}
        _receiver_fields(receiver, req.body)
        receivers.append(receiver)
        return {"id": receiver["id"]}


@route("PUT", "api/v2/profile/receivers")
def checkout_edit_receiver(req):
    with LOCK:
        receivers = _receivers(req)
        receiver = next((r for r in receivers if r["id"] == req.body.get("id")), None)
        if receiver is None:
            raise HttpError(404, "receiver not found")
        _receiver_fields(receiver, req.body)
        if req.body.get("isDefault"):
            for r in receivers:
                r["isDefault"] = r is receiver
    return None


@route("DELETE", "api/v2/profile/receivers/{id}")
def checkout_delete_receiver(req):
    with LOCK:
        receivers = _receivers(req)
        receiver = next((r for r in receivers if r["id"] == req.params["id"]), None)
        if receiver is None:
            raise HttpError(404, "receiver not found")
        receivers.remove(receiver)
        if receiver["isDefault"] and receivers:
            receivers[0]["isDefault"] = True
    return None


INSTALL_DAYS = 21                  # how far ahead the installation calendar reaches


@route("POST", "peon/api/v1/installations/calendar")
def installation_calendar(req):
    """The dates the cart's services can't be installed on in the city (h80.InstallationCalendarApi):
    for each service, Sundays (no crews) and, from tomorrow, one more day of lead time for every
    unit beyond the first."""
    city = find_city(req.q("city_id"))
    if city is None:
        raise HttpError(400, "unknown city %s" % req.q("city_id"))
    today = datetime.date.today()
    answer = []
    for ln in (req.body or {}).get("skus") or []:
        qty = int(ln.get("quantity") or 1)
        days = [today + datetime.timedelta(days=n) for n in range(1, INSTALL_DAYS + 1)]
        excluded = [d for i, d in enumerate(days) if d.weekday() == 6 or i < qty - 1]
        answer.append({"sku": str(ln.get("sku") or ""), "excluded_dates": [d.isoformat() for d in excluded]})
    return {"Installations": answer}
