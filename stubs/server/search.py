"""Stands in for product search: katalog/api/v2/products/search and the blank-query suggestions
katalog/api/v1/products/search/blank (api.search.services.ReesProxyApi), and the super-app search
gsearch/v1/search (api.search.services.SuperSearchApi).

Text search over title, brand, model, categories and specifications in the caller's city, with
categories, filters, price range, sorting and paging; each user/device keeps its last queries.
"""
import uuid

from server import data, route, HttpError, image_url
from cities import find_city
from geo import client_ip
import products

HISTORY = 10


def _city(req, value):
    """The city the body names; without one, the city of the caller's address."""
    city = find_city(value) or find_city(client_ip(req)["city_id"])
    if city is None:
        raise HttpError(400, "city is required")
    return city


def _haystack(p):
    attrs = data("attributes")
    words = [p["title"], attrs["brands"].get(p.get("brand"), ""), p.get("model", "")]
    words += products.category_titles(p) + list(p.get("specs", {}).values())
    return " ".join(words).lower()


def matches(p, query):
    """Every word of QUERY (or its synonym, or its stem) occurs in the product's text."""
    synonyms = data("attributes")["search_synonyms"]
    hay = _haystack(p)
    for word in query.lower().split():
        word = synonyms.get(word, word)
        if word not in hay and not (len(word) > 5 and word[:-2] in hay):
            return False
    return True


def find(city, query, categories=None, filters=None):
    items = [p for p in products.sold_in(city) if matches(p, query or "")]
    if categories:
        items = products.apply_filters(items, city, {"categories": categories})
    return items


def facets(items, city, filters):
    """Brand, color and specification facets with counts under the other chosen filters."""
    attrs = data("attributes")
    out = []
    codes = ["brand", "color"] + [c for c, s in attrs["specs"].items() if s[2]]
    for code in codes:
        base = products.apply_filters(items, city, filters, skip=code)
        counts = {}
        for p in base:
            v = products.spec_value(p, code)
            if v:
                counts[v] = counts.get(v, 0) + 1
        present = {products.spec_value(p, code) for p in items} - {None}
        if len(present) < 2 and code not in (filters or {}):
            continue
        title = {"brand": "Бренд", "color": "Цвет"}.get(code) or attrs["specs"][code][0]
        label = {"brand": lambda v: attrs["brands"][v], "color": lambda v: attrs["colors"][v][0]}.get(code, str)
        out.append({"code": code, "title": title, "values": [
            {"value": v, "label": label(v), "count": counts.get(v, 0), "is_enabled": counts.get(v, 0) > 0}
            for v in sorted(present)]})
    return out


def remember(req, query):
    history = req.state.setdefault("search_history", [])
    if query in history:
        history.remove(query)
    history.insert(0, query)
    del history[HISTORY:]


@route("POST", "katalog/api/v2/products/search")
def search(req):
    b = req.body
    city = _city(req, b.get("city_id"))
    query, filters = (b.get("query") or "").strip(), b.get("filters") or {}
    found = find(city, query, b.get("categories"))
    prices = [products.price_in(p, city) for p in found]
    items = products.apply_filters(found, city, filters)
    rng = b.get("price_range") or {}
    items = [p for p in items if (rng.get("min") is None or products.price_in(p, city) >= rng["min"])
             and (rng.get("max") is None or products.price_in(p, city) <= rng["max"])]
    items = products.sort_products(items, city, b.get("sort_by"), b.get("sort_order"))
    page, limit = int(b.get("page") or 1), int(b.get("limit") or 20)
    leaves = []
    for p in items:
        if p["category"] not in leaves:
            leaves.append(p["category"])
    if query and page == 1:
        remember(req, query)
    cats = products.categories()
    return {
        "products": [products.product_cc(req, p, city) for p in products.page_of(items, page, limit)],
        "filters": facets(found, city, filters), "total": len(items),
        "categories": [{"id": c, "code": c, "name": cats[c]["node"]["title"], "title": cats[c]["node"]["title"],
                        "url": "/%s/" % c, "parent_id": cats[c]["path"][-2]} for c in leaves],
        "price_range": {"min": min(prices) if prices else 0, "max": max(prices) if prices else 0},
        "queries": [{"name": q, "url": "/search/?query=" + q} for q in suggestions(city, query)],
        "query_id": uuid.uuid4().hex, "rees_query_id": uuid.uuid4().hex,
        "predicted_category": max(leaves, key=lambda c: sum(p["category"] == c for p in items)) if leaves else None,
        "query_redirect": None,
    }


def suggestions(city, query, n=5):
    """Model names of the best-scored products matching QUERY."""
    out = []
    for p in products.sort_products(find(city, query), city, "score", "desc"):
        name = data("attributes")["brands"].get(p.get("brand"), "") + " " + p.get("model", "")
        if name.strip() and name not in out:
            out.append(name.strip())
    return out[:n]


@route("POST", "katalog/api/v1/products/search/blank")
def blank_search(req):
    city = _city(req, req.body.get("city_id"))
    top = products.sort_products(products.sold_in(city), city, "score", "desc")[:5]
    return {"suggests": [{"name": p["title"], "url": "/p/%s/" % p["sku"]} for p in top],
            "last_queries": [{"name": q, "url": "/search/?query=" + q}
                             for q in req.state.get("search_history", [])[:5]]}


def _client_results(req, city, items, query):
    cats = products.categories()
    leaves = list(dict.fromkeys(p["category"] for p in items))
    return {"products": [{"sku": p["sku"], "price": products.money(products.price_in(p, city)),
                          "old_price": products.money(products.price_in(p, city, "old_price")),
                          "name": p["title"], "title": p["title"], "type": "product", "url_handle": "/p/%s/" % p["sku"],
                          "image_url": image_url(req, "800/800/%s-1" % p["sku"]),
                          "images": [image_url(req, "800/800/%s-1" % p["sku"])]} for p in items[:10]],
            "queries": [{"name": q, "url": "/search/?query=" + q, "source": "lanvotia"}
                        for q in (suggestions(city, query) if query else [])],
            "categories": [{"title": cats[c]["node"]["title"], "code": c} for c in leaves],
            "products_total": len(items), "total": len(items), "rees_query_id": uuid.uuid4().hex}


@route("POST", "gsearch/v1/search")
def super_search(req):
    b = req.body
    city = _city(req, b.get("city_id"))
    query = (b.get("query") or "").strip()
    items = products.sort_products(find(city, query), city, "score", "desc") if query else []
    mine, empty = _client_results(req, city, items, query), _client_results(req, city, [], "")
    # Only this store's catalogue is here: the marketplace and grocery results stay empty.
    return {"queries": mine["queries"], "lanvotia_results": mine,
            "airba_marketplace_results": empty, "airba_fresh_results": empty}
