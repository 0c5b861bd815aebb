"""Stands in for the warranty services offered with a product (techno service and techno service
plus): peon/api/v1/services/guaranties (api.TechnoServiceApi). Which offers apply follows the
product's category tree; each price is the offer's rate of the product's price in the city. An
offer's sku names the offer and the product (TS-12-100001): the cart sells it under that sku as a
service of the product's line, priced as offered (products.FINDERS). Installation packets:
POST peon/api/v1/services/packets (api.CategoryItem.e) answers, for each product asked, the packets
whose "for" names its category (data/services.json), one group per kind (parent); the cart sells a
packet by its sku at its city price."""
from server import route, data, HttpError
from cities import find_city
from cities import city_param
import products


def top_category(p):
    path = products.categories()[p["category"]]["path"]
    return path[0] if path else p["category"]


@route("GET", "peon/api/v1/services/guaranties")
def guaranties(req):
    city = city_param(req, "city_id", "cityId")
    sku = req.q("sku", "")
    if not sku:
        raise HttpError(400, "sku is required")
    p = products.find_product(sku)
    price = products.price_in(p, city)
    if price is None:
        raise HttpError(404, "product %s is not sold in %s" % (sku, city["city_code"]))
    cfg = data("guaranties")
    top = top_category(p)
    answer = []
    for offer in cfg["offers"]:
        if top not in offer["for"]:
            continue
        items = []
        for g in offer["guaranties"]:
            amount = int(round(price * g["rate"]))
            items.append({
                "category": offer["category"], "sku": "%s-%s" % (g["sku"], p["sku"]), "title": g["title"], "type": g["type"],
                "duration": g["duration"], "image": g["image"], "price": amount,
                "price_usd": "%.2f" % (amount / cfg["usd_rate"]),
                "description": offer["base_description"], "short_descriptions": g["short_descriptions"],
                "compensations": [{"amount": int(round(amount * c["share"])), "from_day": c["from_day"],
                                   "until_day": c["until_day"]} for c in g["compensations"]],
            })
        answer.append({"category": offer["category"], "guaranties": items,
                       "demonstration": offer["demonstration"], "base_description": offer["base_description"]})
    return answer


def offered(p):
    """Whether any warranty offer applies to product P."""
    top = top_category(p)
    return any(top in offer["for"] for offer in data("guaranties")["offers"])


def guaranty_item(sku):
    """The offer SKU (<offer sku>-<product sku>) as an item the cart sells: a service priced in each
    city at the offer's rate of the product's price there; None for any other sku."""
    for offer in data("guaranties")["offers"]:
        for g in offer["guaranties"]:
            if not sku.startswith(g["sku"] + "-"):
                continue
            p = next((q for q in data("products") if q["sku"] == sku[len(g["sku"]) + 1:]), None)
            if p is None or top_category(p) not in offer["for"]:
                return None
            return {"sku": sku, "title": g["title"], "type": "service", "category": p["category"],
                    "price": {c: int(round(v * g["rate"])) for c, v in p["price"].items()}}
    return None


products.FINDERS.append(guaranty_item)


def packet_item(sku):
    """An installation packet as an item the cart sells; None for any other sku."""
    s = next((s for s in data("services")["packets"] if s["sku"] == sku), None)
    return dict(s, type="service") if s else None


products.FINDERS.append(packet_item)


@route("POST", "peon/api/v1/services/packets")
def packets(req):
    city = find_city(req.body.get("city_id") or "") or city_param(req, "city_id")
    answer = []
    for asked in req.body.get("products") or []:
        p = next((q for q in data("products") if q["sku"] == asked.get("sku")), None)
        if p is None:
            continue
        groups = {}
        for s in data("services")["packets"]:
            price = products.price_in(s, city)
            if p["category"] in s.get("for", []) and price is not None:
                groups.setdefault(s["parent"], []).append({
                    "sku": s["sku"], "id": s["sku"], "title": s["title"], "type": "service", "price": price,
                    "price_usd": round(price / data("guaranties")["usd_rate"], 2),
                    "descriptions": s.get("descriptions", []), "categories": [s["parent"]], "is_available": True})
        answer.append({"sku": p["sku"], "packets": list(groups.values())})
    return answer
