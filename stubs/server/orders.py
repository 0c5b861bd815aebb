"""Stands in for the order actions of the profile's order history (service.OrderService):
cancelling an order POST oms/api/v3/orders/{id}/cancel; paying an order by card through the payment
SDK, POST payment/api/v1/orders {"order_id"}: the order's invoice at the store's acquiring terminal
(data/acquiring_shops.json, the terminal acquiring.py signs in), for its sum to pay, the payer's
phone and its goods; only an order still waiting for its payment (order_created, order_on_hold) has
one, and asking again answers the same invoice.

Orders are the ones the checkout area placed (checkout.ORDERS, their ids in the caller's state
under "orders"). Only the caller's own order can be cancelled, and only while it is created or
on hold for its payment (order_created, order_on_hold); a cancelled order (order_cancelled) is a
note in the caller's notification centre. Each status an order reaches is noted with its time (the
order's "history", which the live status in order_status.py reads); the store's side moves an order
on with POST _stub/orders/{id}/status {"status"} (a step of its stages in order_status.py); a
FAST_DELIVERY order handed to delivery (order_on_delivery) gets its courier's (DHL's) tracking number.
"""
from server import data, route, HttpError, LOCK
import auth
import checkout as CO
import notifications

CANCELLABLE = {"order_created", "order_on_hold"}


def set_status(order, status):
    """Moves ORDER to STATUS and notes when it got there."""
    with LOCK:
        order.setdefault("history", {"order_created": order["created_at"]})[status] = CO._now()
        order["status"] = status
        shipping = order.get("shipping") or {}
        if status == "order_on_delivery" and shipping.get("type") == "FAST_DELIVERY":
            shipping.setdefault("delivery_tracking_number", "%010d" % (int(order["order_id"]) * 7919))


def own_order(req, order_id):
    req.require_user()
    order = CO.ORDERS.get(order_id)
    if order is None or order_id not in req.state.get("orders", []):
        raise HttpError(404, "order not found")
    return order


@route("POST", "oms/api/v3/orders/{id}/cancel")
def cancel(req):
    order = own_order(req, req.params["id"])
    with LOCK:
        if order["status"] not in CANCELLABLE:
            raise HttpError(409, "the order can no longer be cancelled")
        set_status(order, "order_cancelled")
    notifications.add(req.state, "lanvotia", "Заказ %s отменён" % order["order_id"], "")
    return None


@route("POST", "payment/api/v1/orders")
def invoice(req):
    order = own_order(req, str(req.body.get("order_id") or ""))
    if order["status"] not in CANCELLABLE:
        raise HttpError(409, "the order is not waiting for its payment")
    user = req.require_user()
    phone = next((u["phone"] for u in auth.USERS.values() if u["id"] == user), "")
    shop = data("acquiring_shops")[0]
    with LOCK:
        invoice_id = order.setdefault("invoice_id", "inv-" + order["order_id"])
    return {"shopId": shop["shop_id"], "terminal_id": shop["terminal_id"], "password": shop["password"],
            "phone": phone, "invoice_id": invoice_id, "order_number": order["order_id"],
            "purchase_amount": order["calculation"]["sum_to_pay"],
            "success_callback": "https://www.shop.example/checkout?source=result&status=success",
            "failure_callback": "https://www.shop.example/checkout?source=result&status=failure",
            "goods": [{"model": ln["title"], "price": ln["price"], "quantity": ln["quantity"], "brand": "",
                       "categories": []} for ln in order["products"]]}


@route("POST", "_stub/orders/{id}/status")
def move_on(req):
    """The store's side: the order (anyone's) reaches a status of its stages, or is cancelled/returned."""
    order = CO.ORDERS.get(req.params["id"])
    if order is None:
        raise HttpError(404, "order not found")
    status = str(req.body.get("status") or "")
    if status not in data("order_stages")["titles"]["ru"]:
        raise HttpError(400, "unknown status " + status)
    set_status(order, status)
    return {"order_id": order["order_id"], "status": status}
