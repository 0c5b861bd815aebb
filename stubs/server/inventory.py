"""Stands in for delivery and pickup of a set of products in a city (the OMS booking service):
oms/api/v3/booking/delivery/options and oms/api/v3/booking/delivery/dates (api.DeliveryInventoryApi).
Worked out from the products' stock per service point: a store or pickup point is offered when it
holds every product in the quantity asked; courier and pickup dates move later when the city's
stock does not cover the quantity."""
import datetime
from server import route, data, HttpError
from cities import find_city
import config
import products

RESTOCK_DAYS = 3


def iso(day):
    return day.strftime("%Y-%m-%dT%H:%M:%S.000Z")


def request_lines(req):
    city = find_city(req.body.get("city_id"))
    if city is None:
        raise HttpError(400, "unknown city %s" % req.body.get("city_id"))
    lines = []
    for ln in req.body.get("products") or []:
        sku = str(ln.get("sku") or "")
        if not sku:
            raise HttpError(400, "every product needs its sku")
        qty = int(ln.get("quantity") or 1)
        if qty < 1:
            raise HttpError(400, "quantity of %s must be positive" % sku)
        lines.append((products.find_product(sku), qty))
    return city, lines


def holds_all(sp, lines):
    return all(p.get("stock", {}).get(sp["id"], 0) >= qty for p, qty in lines)


def in_city(p, city):
    return products.stock_in(p, city)


def point_json(sp, day):
    return dict(config.service_point_json(sp), pickup_time=iso(day), has_showcase=sp["type"] == "store",
                is_last_point=False)


@route("POST", "oms/api/v3/booking/delivery/options")
def options(req):
    city, lines = request_lines(req)
    now = datetime.datetime.utcnow().replace(hour=12, minute=0, second=0, microsecond=0)
    points = [sp for sp in products.service_points(city) if sp["pickup"] and holds_all(sp, lines)]
    stores = [point_json(sp, now) for sp in points if sp["type"] == "store"]
    pickup_points = [point_json(sp, now) for sp in points if sp["type"] != "store"]
    covered = all(in_city(p, city) >= qty for p, qty in lines)
    first = now + datetime.timedelta(days=1 if covered else RESTOCK_DAYS)
    last = first + datetime.timedelta(days=2)
    # the courier's days, each with the time slots of data/reschedule.json
    slots = [{"date": (first + datetime.timedelta(days=n)).date().isoformat(), "slots": data("reschedule")["slots"]}
             for n in range((last - first).days + 1)]
    answer = [{"delivery_type": "PICKUP", "courier_delivery": None, "express_deliveries": None,
               "pickup_delivery": {"pickup_date": iso(now), "stores": stores, "pickup_points": pickup_points},
               "is_organization": bool(req.body.get("is_organization"))}]
    if lines:
        answer.append({"delivery_type": "COURIER", "express_deliveries": None, "pickup_delivery": None,
                       "courier_delivery": {"delivery_dates": {"min_date": iso(first), "max_date": iso(last), "slots": slots},
                                            "delivery_groups": []},
                       "is_organization": bool(req.body.get("is_organization"))})
    return answer


@route("POST", "oms/api/v3/booking/delivery/dates")
def dates(req):
    city, lines = request_lines(req)
    today = datetime.datetime.utcnow().replace(hour=12, minute=0, second=0, microsecond=0)
    answer = []
    for p, qty in lines:
        stock = in_city(p, city)
        wait = 1 if stock >= qty else RESTOCK_DAYS
        in_store = any(p.get("stock", {}).get(sp["id"], 0) >= qty
                       for sp in products.service_points(city) if sp["type"] == "store")
        answer.append({"sku": p["sku"], "delivery_min_date": iso(today + datetime.timedelta(days=wait)),
                       "delivery_max_date": iso(today + datetime.timedelta(days=wait + 2)),
                       "pickup_date": iso(today if in_store else today + datetime.timedelta(days=wait)),
                       "has_express_delivery": in_store, "has_fast_delivery": stock >= qty,
                       "delivery_time": {"min_days": wait, "max_days": wait + 2}})
    return answer
