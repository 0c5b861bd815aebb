"""Stands in for one product's availability in a city (the OMS booking service), as the product page's
delivery block asks for it: oms/api/v3/booking/delivery/availability (deliveryapi.DeliveryApi).
Worked out from the product's stock per service point, as delivery/options is: the city's stores and
pickup points holding it (pickup today), the courier's first and last day (later when the city's stock
does not cover it), and the deliveries on offer: express when a store of the city holds it, fast
delivery (data/fast_delivery.json: its service, days and cost per city) when the city's stock covers it."""
import datetime
from server import route, data
import inventory
import products


@route("POST", "oms/api/v3/booking/delivery/availability")
def availability(req):
    city, lines = inventory.request_lines(req)
    now = datetime.datetime.utcnow().replace(hour=12, minute=0, second=0, microsecond=0)
    points = [sp for sp in products.service_points(city) if sp["pickup"] and inventory.holds_all(sp, lines)]
    covered = all(inventory.in_city(p, city) >= qty for p, qty in lines)
    first = now + datetime.timedelta(days=1 if covered else inventory.RESTOCK_DAYS)
    last = first + datetime.timedelta(days=2)
    deliveries = []
    if any(sp["type"] == "store" for sp in points):
        deliveries.append({"delivery_type": "EXPRESS_DELIVERY", "delivery_service": None, "geo_zones": [],
                           "delivery_time": None, "delivery_cost": None})
    fast = data("fast_delivery")
    if lines and covered:
        cost = fast["cost"].get(city["city_code"], fast["cost"]["default"])
        deliveries.append({"delivery_type": "FAST_DELIVERY", "delivery_service": fast["service"], "geo_zones": [],
                           "delivery_time": {"min_days": fast["min_days"], "max_days": fast["max_days"]},
                           "delivery_cost": str(cost)})
    return {"delivery_dates": {"min_date": inventory.iso(first), "max_date": inventory.iso(last), "slots": []},
            "stores": [inventory.point_json(sp, now) for sp in points if sp["type"] == "store"],
            "pickup_points": [inventory.point_json(sp, now) for sp in points if sp["type"] != "store"],
            "deliveries": deliveries}
