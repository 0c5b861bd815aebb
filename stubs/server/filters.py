"""Stands in for the catalogue filters: katalog/api/v2/products/filters and
katalog/api/v1/products/category/{category}/count (filter.api.FilterApi).

Filters of a category in a city, from its products: brand, price range, color, in stock,
sub-categories and the specifications marked filterable in data/attributes.json. Chosen filters come
as extra query parameters (id=option, ranges as min:N and max:N); an option's value is the number
of products it would leave under the other chosen filters, and it is enabled when that is not 0.
"""
from server import data, route, HttpError
from cities import city_param
import products


def _items(req, category):
    city = city_param(req, "city_id")
    if category:
        cat = products.category(category)
        if not cat:
            raise HttpError(404, "category %s not found" % category)
        return city, [p for p in products.sold_in(city) if products.in_category(p, cat["node"]["id"])], cat
    return city, products.sold_in(city), None


def _options(items, city, chosen, code, values, title_of):
    base = products.apply_filters(items, city, chosen, skip=code)
    out = []
    for v in values:
        n = sum(products.spec_value(p, code) == v for p in base)
        out.append({"code": v, "title": title_of(v), "value": str(n), "is_enabled": n > 0,
                    "selected": v in chosen.get(code, [])})
    return out


@route("GET", "katalog/api/v2/products/filters")
def filters(req):
    city, items, cat = _items(req, req.q("category"))
    chosen = products.query_filters(req)
    attrs = data("attributes")
    out = []
    for f in attrs["filters"]:
        code = f["id"]
        if code == "price":
            prices = [products.price_in(p, city) for p in products.apply_filters(items, city, chosen, skip=code)]
            if not prices:
                continue
            lo, hi = products.parse_range(chosen.get("price", []))
            opts = {"min": min(prices), "max": max(prices), "chosen_min": lo, "chosen_max": hi}
            options = [{"code": k, "title": str(int(v)), "value": str(int(v)), "is_enabled": True}
                       for k, v in opts.items() if v is not None]
        elif code == "in_stock":
            n = sum(products.stock_in(p, city) > 0 for p in products.apply_filters(items, city, chosen, skip=code))
            options = [{"code": "true", "title": f["title"], "value": str(n), "is_enabled": n > 0,
                        "selected": "true" in chosen.get(code, [])}]
        else:
            values = sorted({products.spec_value(p, code) for p in items} - {None})
            title_of = (lambda v: attrs["brands"][v]) if code == "brand" else (lambda v: attrs["colors"][v][0])
            options = _options(items, city, chosen, code, values, title_of)
            if code == "color":
                for o in options:
                    o["hex"] = attrs["colors"][o["code"]][1]
        out.append({"id": code, "type": f["type"], "title": f["title"], "options": options})
    for code, (title, _, filterable) in attrs["specs"].items():
        values = sorted({products.spec_value(p, code) for p in items} - {None})
        if filterable and len(values) > 1:
            out.append({"id": code, "type": "multiselect", "title": title,
                        "options": _options(items, city, chosen, code, values, str)})
    if cat:
        chosen_items = products.apply_filters(items, city, chosen)
        subs = [{"code": n["id"], "title": n["title"],
                 "value": str(sum(products.in_category(p, n["id"]) for p in chosen_items))}
                for n in cat["node"].get("children", [])]
        subs = [dict(s, is_enabled=s["value"] != "0") for s in subs if any(products.in_category(p, s["code"]) for p in items)]
        if subs:
            out.append({"id": "sub-categories", "type": "sub-categories", "title": "Категории", "options": subs})
    return {"filters": out}


@route("GET", "katalog/api/v1/products/category/{category}/count")
def count(req):
    city, items, _ = _items(req, req.params["category"])
    return {"count": len(products.apply_filters(items, city, products.query_filters(req)))}
