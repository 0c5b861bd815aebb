"""Stands in for the order actions of the profile's order history (service.OrderService):
cancelling an order POST oms/api/v3/orders/{id}/cancel.

Orders are the ones the checkout area placed (checkout.ORDERS, their ids in the caller's state
under "orders"). Only the caller's own order can be cancelled, and only while it is created or
on hold for its payment (order_created, order_on_hold); a cancelled order (order_cancelled) is a
note in the caller's notification centre.
"""
from server import route, HttpError, LOCK
import checkout as CO
import notifications

CANCELLABLE = {"order_created", "order_on_hold"}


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
        order["status"] = "order_cancelled"
    notifications.add(req.state, "lanvotia", "Заказ %s отменён" % order["order_id"], "")
    return None
