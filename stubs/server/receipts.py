"""Stands in for an order's receipt (its fiscal check) as the order details download it
(network2.SafeguardOrderApi.checkOrder): GET oms/api/v3/orders/{id}/check, the caller's own order's
receipt as a PDF made from the order (number, date, lines, totals, payment), and the receipt's file
name in the order (check_file_name, which checkout.order_json gives) once it has one.

An order has a receipt once it is paid: an order paid online once its payment went through (its
payment's actions gone, as acquiring.py leaves it), any order once handed over (order_completed).
An order still waiting, or cancelled, has none (404).
"""
from server import route, HttpError, Raw
import instructions
import orders


def _paid_online(order):
    """Whether ORDER was paid online: its payment's actions are gone (acquiring.py)."""
    return (order.get("payment") or {}).get("actions") == [] and order["status"] != "order_cancelled"


def file_name(order):
    """The receipt's file name, or None while ORDER has no receipt."""
    if order["status"] == "order_completed" or _paid_online(order):
        return "check_%s.pdf" % order["order_id"]
    return None


@route("GET", "oms/api/v3/orders/{id}/check")
def check(req):
    order = orders.own_order(req, req.params["id"])
    if file_name(order) is None:
        raise HttpError(404, "the order has no receipt yet")
    calc = order["calculation"]
    payment = order.get("payment") or {}
    history = order.get("history") or {}
    lines = ["Receipt of order %s" % order["order_id"],
             "Date: %s" % history.get("order_completed", history.get("order_confirmed", order["created_at"])), ""]
    lines += ["%s  %s x %s = %s" % (ln["title"], ln["quantity"], ln["price"], ln["total"]) for ln in order["products"]]
    lines += ["", "Delivery: %s" % calc["delivery"], "Discount: %s" % calc["economy"],
              "Total: %s" % calc["grand_total"], "Paid: %s (%s)" % (calc["sum_to_pay"], payment.get("code") or payment.get("type"))]
    return Raw(instructions.document(lines, "Receipt %s" % order["order_id"]), "application/pdf")
