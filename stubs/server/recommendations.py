"""Stands in for the store's proxy to REES46's recommendation blocks (the REES46 SDK and its
service can't be had): GET katalog/api/v1/recommendations/{blockId} (RecommendResult, REES46's own
product shape) and GET katalog/api/v2/recommendations/{blockId} (RecommendResultV2, the app's
ProductCC list shape), for api.CategoryItem b/f.

Parameters as RecommendedUseCase/RecommendedV2UseCase send them: item (a product's sku: products
like it), search_query (products matching it), locations or city_id (the city whose prices and stock
count; without one the default prices), extended (1: with categories and ratings), did/seance/segment
(REES46's device, session and A/B segment: the device's earlier items lead its "popular" blocks).
Blocks: data/recommendation_blocks.json (title "ru;kz" and strategy); an unknown code picks a
strategy from the code. A block that finds nothing answers an empty list.
"""
import hashlib

from server import data, route, HttpError, LOCK, state_for, image_url
import products as P
from cities import find_city

LIMIT = 10
STRATEGIES = ("popular", "new", "discounted", "top_rated")


def _block(code):
    if not code or len(code) > 64:
        raise HttpError(400, "block code is required")
    b = data("recommendation_blocks").get(code)
    if b:
        return b
    n = int(hashlib.md5(code.encode()).hexdigest(), 16)
    return {"id": 1000 + n % 9000, "title": "Рекомендуем;Ұсынамыз", "strategy": STRATEGIES[n % len(STRATEGIES)]}


def _city(req):
    for name in ("city_id", "locations"):
        for value in (req.q(name) or "").split(","):
            c = find_city(value.strip()) if value.strip() else None
            if c:
                return c
    return {"city_code": "default", "city_id": None}


def _score(p):
    return p.get("score", 0)


def _words(text):
    return [w for w in (text or "").lower().split() if w]


def _pick(req, block, city):
    items = P.sold_in(city)
    item = (req.q("item") or "").strip()
    query = (req.q("search_query") or "").strip()
    strategy = block["strategy"]
    if item:
        base = P.find_product(item)
        others = [p for p in items if p["sku"] != base["sku"]]
        if strategy == "also_bought":
            # other categories first: what goes with the product rather than what replaces it
            rank = lambda p: (p.get("category") == base.get("category"), -_score(p))
        else:
            top = P.categories()[base["category"]]["path"][0]
            rank = lambda p: (not (base.get("group") and p.get("group") == base.get("group")),
                              p.get("category") != base.get("category"),
                              not P.in_category(p, top), -_score(p))
        return sorted(others, key=rank)
    if query or strategy == "search":
        words = _words(query)
        if not words:
            return []
        hay = lambda p: " ".join([p["title"], p.get("brand") or "", p.get("model") or ""]).lower()
        return sorted([p for p in items if all(w in hay(p) for w in words)], key=lambda p: -_score(p))
    if strategy == "new":
        return sorted(items, key=lambda p: p.get("created_at") or "", reverse=True)
    if strategy == "discounted":
        return sorted([p for p in items if P.discount(p, city) > 0], key=lambda p: -P.discount(p, city))
    if strategy == "top_rated":
        return sorted(items, key=lambda p: (-p.get("rating", 0), -p.get("reviews", 0)))
    # popular: the device's earlier products' categories first (REES46 personalises by did)
    seen = _seen(req)
    return sorted(items, key=lambda p: (p.get("category") not in seen, -_score(p)))


def _seen(req):
    did = req.q("did")
    if not did:
        return set()
    with LOCK:
        return set(state_for("device:" + did).get("rees_categories", []))


def _remember(req):
    did, item = req.q("did"), req.q("item")
    if not did or not item:
        return
    for p in data("products"):
        if p["sku"] == item:
            with LOCK:
                cats = state_for("device:" + did).setdefault("rees_categories", [])
                if p["category"] not in cats:
                    cats.append(p["category"])


def _recommend(req, p, city, code, extended):
    price, disc = P.price_in(p, city), P.discount(p, city)
    out = {
        "id": p["sku"], "name": p["title"], "price": P.money(price), "currency": "₸",
        "oldprice": P.money(P.price_in(p, city, "old_price")) if disc else None,
        "image_url": image_url(req, p["sku"] + "-1"), "brand": p.get("brand") or "",
        "url": "/p/%s/" % p["sku"], "blockId": code, "price_usd": None,
        "is_accessory": any("accessor" in c for c in P.categories()[p["category"]]["path"]),
    }
    if extended:
        path = P.categories()[p["category"]]["path"]
        out.update({
            "categories": [{"id": c, "name": P.categories()[c]["node"]["title"]} for c in path],
            "category_ids": path, "rating": P.rating(p), "reviews": p.get("reviews", 0),
        })
    return out


@route("GET", "katalog/api/v1/recommendations/{blockId}")
def recommendations_v1(req):
    code = req.params["blockId"]
    block, city = _block(code), _city(req)
    items = _pick(req, block, city)[:LIMIT]
    _remember(req)
    extended = req.q("extended", "1") != "0"
    return {"title": block["title"], "recommends": [_recommend(req, p, city, code, extended) for p in items]}


@route("GET", "katalog/api/v2/recommendations/{blockId}")
def recommendations_v2(req):
    code = req.params["blockId"]
    block, city = _block(code), _city(req)
    if city.get("city_id") is None:
        raise HttpError(400, "city is required")
    items = _pick(req, block, city)[:LIMIT]
    _remember(req)
    return {"id": block["id"], "reesBlockId": code, "title": block["title"],
            "recommends": [P.product_cc(req, p, city) for p in items]}
