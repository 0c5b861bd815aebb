"""Stands in for moving a placed order's delivery to another day and slot (the OMS booking service):
how many times an order was moved and whether it still may be, GET
oms/api/v3/booking/delivery/reschedule_count/{id} -> {"count", "is_change_available"}; the days and
slots a set of products can be delivered on in a city, and the move itself, both POST
oms/api/v3/booking/delivery/reschedule: a body with "order_id" (the app's OrderChangeDeliveryDateRequest:
city_id, date "YYYY-MM-DD", order_id, slot_code, slot_time) moves that order, one with "products"
(CheckoutInventoryRequest) answers {"min_date", "max_date", "slots": [{"date", "slots": [{"slot_code",
"time_start", "time_stop"}]}]}.

Days run from the first day the city's stock can deliver every product (the next day, or RESTOCK_DAYS
later when the city lacks one) for data/reschedule.json's "days"; each day offers its slots. Only the
caller's own courier/express order, still before delivery ("open_statuses"), moved fewer than
"max_changes" times, may move, and only to an offered day and slot; its shipping then holds the new
day (shipping_time) and slot, and the move is counted.
"""
import datetime

from server import data, route, HttpError, LOCK
import inventory
from cities import find_city
import orders
import products


def _days(city, lines):
    conf = data("reschedule")
    wait = 1 if all(inventory.in_city(p, city) >= qty for p, qty in lines) else inventory.RESTOCK_DAYS
    first = datetime.date.today() + datetime.timedelta(days=wait)
    return [first + datetime.timedelta(days=i) for i in range(conf["days"])]


def _changeable(order):
    conf = data("reschedule")
    shipping = order.get("shipping") or {}
    return (shipping.get("type") in conf["shipping_types"] and order["status"] in conf["open_statuses"]
            and order.get("reschedules", 0) < conf["max_changes"])


@route("GET", "oms/api/v3/booking/delivery/reschedule_count/{id}")
def reschedule_count(req):
    order = orders.own_order(req, req.params["id"])
    return {"count": order.get("reschedules", 0), "is_change_available": _changeable(order)}


@route("POST", "oms/api/v3/booking/delivery/reschedule")
def reschedule(req):
    if "order_id" not in req.body:
        return _calendar(req)
    order = orders.own_order(req, str(req.body.get("order_id") or ""))
    if not _changeable(order):
        raise HttpError(409, "the delivery of this order can no longer be changed")
    city = find_city(order["city_id"])
    lines = [(products.find_product(ln["sku"]), ln["quantity"]) for ln in order["products"]]
    day = str(req.body.get("date") or "")
    if day not in [d.isoformat() for d in _days(city, lines)]:
        raise HttpError(400, "no delivery on %s" % day)
    slot = next((s for s in data("reschedule")["slots"] if s["slot_code"] == req.body.get("slot_code")), None)
    if slot is None:
        raise HttpError(400, "unknown slot %s" % req.body.get("slot_code"))
    with LOCK:
        order["shipping"] = dict(order.get("shipping") or {}, shipping_time=day + "T12:00:00.000Z",
                                 slot="%s - %s" % (slot["time_start"], slot["time_stop"]), slot_code=slot["slot_code"])
        order["reschedules"] = order.get("reschedules", 0) + 1
    return {}


def _calendar(req):
    city, lines = inventory.request_lines(req)
    days = _days(city, lines)
    slots = data("reschedule")["slots"]
    return {"min_date": inventory.iso(datetime.datetime.combine(days[0], datetime.time(12))),
            "max_date": inventory.iso(datetime.datetime.combine(days[-1], datetime.time(12))),
            "slots": [{"date": d.isoformat(), "slots": slots} for d in days]}
