"""Stands in for an order's pickup barcode (service.OrderService): the caller's own order's code
POST oms/api/v3/orders/{id}/barcode (the one issued before while it is valid, else a new one), the
same order's code again with a new one-time code and expiry POST oms/api/v3/orders/{id}/barcode/refresh,
and the barcode as a PDF POST oms/api/v3/orders/barcode/pdf.

A code is valid for CODE_MINUTES from when it was issued; it is kept in the caller's state
(`barcodes`, by order number). The PDF is given only for the order's current one-time code.
"""
import datetime
import random

from server import route, HttpError, Raw, LOCK
import checkout as CO

CODE_MINUTES = 60


def _own_order(req, order_id):
    req.require_user()
    order = CO.ORDERS.get(order_id)
    if order is None or order_id not in req.state.get("orders", []):
        raise HttpError(404, "order not found")
    if order["status"] == "order_cancelled":
        raise HttpError(409, "the order is cancelled")
    return order


def _issue(req, order_id):
    expires = datetime.datetime.now(datetime.timezone.utc) + datetime.timedelta(minutes=CODE_MINUTES)
    code = {"otp": "%06d" % random.randrange(1000000), "order_number": order_id,
            "expires_at": expires.isoformat(timespec="milliseconds")}
    with LOCK:
        req.state.setdefault("barcodes", {})[order_id] = code
    return code


@route("POST", "oms/api/v3/orders/{id}/barcode")
def generate(req):
    _own_order(req, req.params["id"])
    code = req.state.get("barcodes", {}).get(req.params["id"])
    if code and datetime.datetime.fromisoformat(code["expires_at"]) > datetime.datetime.now(datetime.timezone.utc):
        return code
    return _issue(req, req.params["id"])


@route("POST", "oms/api/v3/orders/{id}/barcode/refresh")
def refresh(req):
    order_id = req.params["id"]
    _own_order(req, order_id)
    if order_id not in req.state.get("barcodes", {}):
        raise HttpError(404, "no barcode issued for the order")
    return _issue(req, order_id)


@route("POST", "oms/api/v3/orders/barcode/pdf")
def pdf(req):
    body = req.body
    order_id = str(body.get("order_number") or "")
    _own_order(req, order_id)
    code = req.state.get("barcodes", {}).get(order_id)
    if code is None or code["otp"] != body.get("otp"):
        raise HttpError(400, "not the order's current code")
    text = "Order %s pickup code %s valid until %s" % (order_id, code["otp"], body.get("expires_at"))
    stream = "BT /F1 12 Tf 40 780 Td (%s) Tj ET" % text
    return Raw(("%%PDF-1.4\n1 0 obj << /Length %d >> stream\n%s\nendstream endobj\n%%%%EOF\n"
                % (len(stream), stream)).encode(), "application/pdf")
