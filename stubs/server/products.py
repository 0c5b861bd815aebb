"""Stands in for the catalogue's product endpoints: the category listing and service packets
(api.search.services.SearchApi), the main page's endless product feed, product details and stock
by service point (these three for Retrofit interfaces the tree lacks: paths in README.md), and the
goods that go with a product (api.CategoryItem.c; data/complementary.json).

Also the product helpers other areas use: category tree, price/stock in a city, filtering,
sorting, paging and the JSON shapes (ProductCC for lists, ProductDetails for one product).
"""
from server import data, route, HttpError, LOCK
import banners
import product_views
import about_pages
import instructions
from cities import city_param

_index = {}


def categories():
    """id -> {"node", "path" (ids from the top level down to it)}, built once from categories.json."""
    with LOCK:
        if not _index:
            def walk(nodes, path):
                for n in nodes:
                    _index[n["id"]] = {"node": n, "path": path + [n["id"]]}
                    walk(n.get("children", []), path + [n["id"]])
            walk(data("categories"), [])
        return _index


def category(value):
    """The category that VALUE names by id or uri ('/smartphones/'), or None."""
    return categories().get((value or "").strip("/").split("/")[-1])


def in_category(p, cat_id):
    return cat_id in categories()[p["category"]]["path"]


def service_points(city):
    """The city's active service points (stores and pickup points holding stock)."""
    return [sp for sp in data("service_points") if sp["city"] == city["city_code"] and sp["active"]]


def price_in(p, city, field="price"):
    """Price in CITY (its own or the default one); None when the product is not sold there."""
    prices = p.get(field) or {}
    return prices.get(city["city_code"], prices.get("default"))


def stock_in(p, city):
    return sum(p.get("stock", {}).get(sp["id"], 0) for sp in service_points(city))


def sold_in(city, items=None):
    return [p for p in (data("products") if items is None else items) if price_in(p, city) is not None]


def spec_value(p, code):
    if code in ("brand", "color"):
        return p.get(code)
    return p.get("specs", {}).get(code)


def parse_range(values):
    """['min:1000', 'max:5000'] (the app's range filter) or ['1000', '5000'] -> (min, max)."""
    lo = hi = None
    for i, v in enumerate(values):
        key, _, num = v.rpartition(":")
        try:
            num = float(num)
        except ValueError:
            continue
        if key == "min" or (not key and i == 0):
            lo = num
        elif key == "max" or (not key and i == 1):
            hi = num
    return lo, hi


def apply_filters(items, city, filters, skip=None):
    """Keeps the products matching every filter (id -> chosen values); SKIP names one to ignore."""
    out = []
    for p in items:
        ok = True
        for code, values in (filters or {}).items():
            values = [v for v in values if v != ""]
            if code == skip or not values:
                continue
            if code == "price":
                lo, hi = parse_range(values)
                price = price_in(p, city)
                ok = (lo is None or price >= lo) and (hi is None or price <= hi)
            elif code == "in_stock":
                ok = values[0].lower() not in ("true", "1", "yes") or stock_in(p, city) > 0
            elif code in ("category", "categories", "sub-categories"):
                ok = any(category(v) and in_category(p, category(v)["node"]["id"]) for v in values)
            elif code in ("brand", "color") or code in data("attributes")["specs"]:
                ok = spec_value(p, code) in values
            if not ok:
                break
        if ok:
            out.append(p)
    return out


SORT_KEYS = {
    "price": lambda p, c: price_in(p, c),
    "rating": lambda p, c: (p.get("rating", 0), p.get("reviews", 0)),
    "created_at": lambda p, c: p.get("created_at", ""),
    "discount": lambda p, c: discount(p, c),
    "score": lambda p, c: p.get("score", 0),
    "popular": lambda p, c: p.get("score", 0),
}


def sort_products(items, city, sort_by, order):
    """Sorts by one of SORT_KEYS (default: score, high first); products in stock come first."""
    key = SORT_KEYS.get(sort_by or "score")
    if key is None:
        raise HttpError(400, "unknown sort_by " + sort_by)
    desc = (order or "desc").lower() != "asc"
    items = sorted(items, key=lambda p: key(p, city), reverse=desc)
    return sorted(items, key=lambda p: stock_in(p, city) == 0)


def page_of(items, page, limit):
    """Page PAGE (from 1) of LIMIT items."""
    if page < 1 or limit < 1:
        raise HttpError(400, "page and limit must be positive")
    return items[(page - 1) * limit: page * limit]


def discount(p, city):
    price, old = price_in(p, city), price_in(p, city, "old_price")
    return round((old - price) * 100.0 / old) if old and old > price else 0


def money(v):
    return None if v is None else str(int(v))


def stickers(p):
    stick = data("attributes")["stickers"]
    return [{"slug": s, "id": s, "title": stick[s][0], "text_color": stick[s][1],
             "background_color": stick[s][2]} for s in p.get("stickers", [])]


def rating(p):
    """The product's rating (stars out of 5 in data/products.json) on the store's scale of 100."""
    return int(round(p.get("rating", 0) * 20))


def category_titles(p):
    return [categories()[c]["node"]["title"] for c in categories()[p["category"]]["path"]]


def product_cc(req, p, city):
    """A product in the list shape the app reads (ProductCC)."""
    attrs = data("attributes")
    price, stock, disc = price_in(p, city), stock_in(p, city), discount(p, city)
    color = attrs["colors"].get(p.get("color"))
    return {
        "id": p["sku"], "product_id": p["sku"], "sku": p["sku"], "title": p["title"], "type": p.get("type", "product"),
        "model": p.get("model"), "brand": attrs["brands"].get(p.get("brand")), "brand_code": p.get("brand"),
        "brand_info": {"code": p.get("brand"), "title": attrs["brands"].get(p.get("brand"))} if p.get("brand") else None,
        "categories": categories()[p["category"]]["path"] if "category" in p else [],
        "categories_ru": category_titles(p) if "category" in p else [],
        "color": {"code": p["color"], "title": color[0], "hex": color[1], "color_type": 1} if color else None,
        "price": money(price), "old_price": money(price_in(p, city, "old_price")) if disc else None,
        "discount": str(disc) if disc else None, "image": p["sku"] + "-1", "images": [p["sku"] + "-1", p["sku"] + "-2"],
        "is_available": stock > 0 or p.get("type") == "service", "available_quantity": stock,
        "rating": rating(p), "score": p.get("rating"), "reviews": p.get("reviews", 0),
        "uri": "/p/%s/" % p["sku"], "is_new": "new" in p.get("stickers", []), "is_active": True,
        "created_at": p.get("created_at"), "stickers": stickers(p), "stickers_code": p.get("stickers", []),
        "has_promotions": disc > 0, "is_preorder": bool(p.get("preorder")),
        "short_description": [{"title": attrs["specs"][k][0], "values": [{"value_ru": v, "code": k}]}
                              for k, v in list(p.get("specs", {}).items())[:3]],
    }


def product_details(req, p, city):
    """One product with specifications, variants and stock in CITY (ProductDetails); its positive
    reviews rate is the share of its published reviews with 4 or 5 stars."""
    import feedback  # imports this module, so not at the top
    attrs = data("attributes")
    reviews = feedback.approved(p["sku"])
    cc = product_cc(req, p, city)
    groups = {}
    for code, value in p.get("specs", {}).items():
        title, group, _ = attrs["specs"][code]
        groups.setdefault(group, []).append({"code": code, "title": title, "value": value, "is_active": True})
    variants = [q for q in sold_in(city) if p.get("group") and q.get("group") == p["group"]]
    keys = ("id", "sku", "type", "title", "model", "price", "old_price", "discount", "image", "images",
            "categories", "categories_ru", "is_available", "uri", "reviews", "is_new", "color")
    out = {k: cc[k] for k in keys}
    out.update({
        "quantity": cc["available_quantity"], "rating": rating(p), "is_preorder": cc["is_preorder"], "is_enabled": True,
        "tradein_available": bool(p.get("tradein")),
        "positive_reviews_rate": sum(feedback.stars(r) >= 4 for r in reviews) / len(reviews) if reviews else 0,
        "instruction": instructions.link(req, p),
        "about_url": about_pages.link(req, p),
        "brand": {"title": cc["brand"], "code": p["brand"]} if p.get("brand") else None,
        "stickers": [{k: s[k] for k in ("slug", "title", "text_color", "background_color")} for s in cc["stickers"]],
        "attributes": [{"code": g, "title": g, "items": items} for g, items in groups.items()],
        "short_description": [{"title": a["title"], "value": a["values"][0]["value_ru"]} for a in cc["short_description"]],
        "variants": {"colors": [{"sku": q["sku"], "image": q["sku"] + "-1", "uri": "/p/%s/" % q["sku"],
                                 "is_available": stock_in(q, city) > 0,
                                 "color": product_cc(req, q, city)["color"]} for q in variants]} if variants else None,
    })
    return out


# Finders of items sold that are not in the catalogue (the services sold with a product): each
# f(sku) -> the item or None; an area that sells such items appends its finder.
FINDERS = []


def find_product(sku):
    for p in data("products"):
        if p["sku"] == sku:
            return p
    for finder in FINDERS:
        p = finder(sku)
        if p is not None:
            return p
    raise HttpError(404, "product %s not found" % sku)


FILTER_PARAMS = ("page", "limit", "city_id", "cityId", "sort_by", "sort_order", "category", "query")


def query_filters(req):
    """Filters sent as extra query parameters (the app's ProductFilterRequest map)."""
    return {k: v for k, v in req.query.items() if k not in FILTER_PARAMS}


@route("GET", "katalog/api/v1/products/category/{categoryId}")
def by_category(req):
    city = city_param(req, "city_id")
    cat = category(req.params["categoryId"])
    if not cat:
        raise HttpError(404, "category %s not found" % req.params["categoryId"])
    page, limit = req.qint("page", 1), req.qint("limit", 20)
    items = [p for p in sold_in(city, data("products") + data("fresh")) if in_category(p, cat["node"]["id"])]
    items = sort_products(apply_filters(items, city, query_filters(req)), city, req.q("sort_by"), req.q("sort_order"))
    return {"page": page, "limit": limit, "total": len(items),
            "payload": [product_cc(req, p, city) for p in page_of(items, page, limit)]}


@route("GET", "peon/api/v1/services/packets")
def service_packets(req):
    city = city_param(req, "cityId", "city_id")
    parent = req.q("parentId", "")
    items = [dict(s, type="service") for s in data("services")["packets"] if parent in ("", s["parent"])]
    items = sold_in(city, items)
    return {"page": 1, "limit": len(items), "total": len(items),
            "payload": [dict(product_cc(req, s, city), categories=[s["parent"]]) for s in items]}


FEED_PAGE = 6


@route("GET", "katalog/api/v1/products/loop")
def product_feed(req):
    """The main page's endless feed (page from 0); each page carries a banner or a promotion."""
    city = city_param(req, "city_id")
    page = req.qint("page", 0)
    if page < 0:
        raise HttpError(400, "page must not be negative")
    items = sort_products(sold_in(city), city, "score", "desc")[page * FEED_PAGE:(page + 1) * FEED_PAGE]
    b, pr = banners.banners_in(req, city), banners.promotions_in(req, city)
    pool = [x for pair in zip(b, pr) for x in pair] + b[len(pr):] + pr[len(b):]
    additional = None
    if items and pool:
        item = pool[page % len(pool)]
        kind = "banner" if "banner_id" in item else "promotion"
        additional = {"type": kind, "item": item, kind: item}  # both the {type,item} and {banner|promotion} readers
    return {"items": [product_cc(req, p, city) for p in items], "additional": additional}


@route("GET", "katalog/api/v2/products/{sku}")
def details(req):
    city = city_param(req, "city_id")
    p = find_product(req.params["sku"])
    if price_in(p, city) is None:
        raise HttpError(404, "product %s is not sold in %s" % (p["sku"], city["city_code"]))
    return dict(product_details(req, p, city), realtime_view_count=product_views.seen(req, p["sku"]))


@route("GET", "katalog/api/v2/products/{sku}/inventory")
def inventory(req):
    city = city_param(req, "city_id")
    p = find_product(req.params["sku"])
    return {"inventory": [{"service_point_id": sp["id"], "sku": p["sku"], "stock": p.get("stock", {}).get(sp["id"], 0)}
                          for sp in service_points(city)]}


@route("GET", "katalog/api/v1/products/{sku}/complementary")
def complementary(req):
    """The goods that go with the product (those of the nearest category on its path listed in
    data/complementary.json) sold and in stock in the city, at its prices (api.ComplementaryProduct;
    product_type is the item's place in the list, which the app reads as a number)."""
    city = city_param(req, "city_id")
    p = find_product(req.params["sku"])
    listed = data("complementary")
    path = categories()[p["category"]]["path"] if p.get("category") in categories() else []
    skus = next((listed[c] for c in reversed(path) if c in listed), [])
    cards = [product_cc(req, q, city) for q in sold_in(city, [find_product(s) for s in skus if s != p["sku"]])]
    return [{"sku": c["sku"], "product_id": c["product_id"], "product_type": str(i), "type": c["type"],
             "quantity": str(c["available_quantity"]), "price": c["price"], "name": c["title"], "images": c["images"],
             "color": c["color"], "brand_id": c["brand_code"], "unit_measurement": None, "merchant": None}
            for i, c in enumerate([c for c in cards if c["available_quantity"] > 0], 1)]
