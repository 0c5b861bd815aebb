"""Stands in for the store's link resolver: GET linker/api/v1?url= (network2.LinkerApi).

Reads a link to the store's site (or a "lanvotia://" link already put on the site's host) and
answers what it stands for, as the app's Link model reads it: {"type_of": ..., "item": {...}}.
Products and categories are looked up in the store's data; an unknown product or category, or a
page the app has no screen for, is answered as a web page ("UNDER", the link itself). The return
from a payment page (checkout?source=result&orderId=&status=) is the order's result page.
"""
from urllib.parse import urlsplit, parse_qs

from server import route, HttpError
from products import category, find_product

# Super-app pages: /superapp/<name>
SUPERAPP = {
    "profile": "GLOBALPROFILE",
    "notifications": "GLOBALNOTIFICATIONS",
    "bonus": "GLOBALBONUS",
    "bonus-exchange": "GLOBALBONUSEXCHANGE",
    "personal": "GLOBALPERSONAL",
    "orders": "GLOBALORDERS",
    "addresses": "GLOBALADDRESSES",
}

# Store pages with no item: the first path segment
PAGES = {
    "": "MAIN",
    "cart": "CART",
    "catalog": "CATEGORIES",
    "wishlist": "WISHLIST",
    "notifications": "NOTIFICATIONS",
    "reviews": "REVIEWS",
    "my-caps": "CAPS",
}

PROFILE = {"": "PROFILE", "bonus": "BONUS", "orders": "ORDERSLIST", "addresses": "ADDRESSBOOK"}


def resolve(url):
    parts = urlsplit(url)
    segs = [s for s in parts.path.split("/") if s]
    query = parse_qs(parts.query)
    under = {"type_of": "UNDER", "item": {"uri": url}}
    head = segs[0] if segs else ""

    if head == "superapp":
        name = "-".join(segs[1:3]) if len(segs) > 2 and segs[1] == "bonus" else (segs[1] if len(segs) > 1 else "")
        if name in SUPERAPP:
            return {"type_of": SUPERAPP[name], "item": None}
        if name in ("market", "fresh"):
            # The page inside the marketplace or grocery site, from its leading "/".
            return {"type_of": name.upper(), "item": {"uri": "/" + "/".join(segs[2:])}}
        return under
    if head == "p" and len(segs) > 1:
        try:
            product = find_product(segs[1])
        except HttpError:
            return under
        kind = "PDPREVIEWS" if segs[2:3] == ["reviews"] else "PRODUCT"
        return {"type_of": kind, "item": {"sku": product["sku"], "title": product.get("title")}}
    if head == "catalog" and len(segs) > 1:
        node = category(segs[-1])
        if node is None:
            return under
        return {"type_of": "CATEGORY", "item": {"id": node["node"]["id"], "title": node["node"]["title"]}}
    if head == "search":
        text = (query.get("q") or query.get("query") or [""])[0]
        return {"type_of": "SEARCH", "item": {"search_query": text, "page": (query.get("page") or ["1"])[0]}}
    if head == "profile":
        rest = segs[1] if len(segs) > 1 else ""
        if rest == "orders" and len(segs) > 2:
            return {"type_of": "ORDER", "item": {"id": segs[2]}}
        if rest in PROFILE:
            return {"type_of": PROFILE[rest], "item": None}
        return under
    if head == "cart" and len(segs) > 2 and segs[1] == "shared":
        return {"type_of": "SHARED_CART", "item": {"shared_cart_id": segs[2]}}
    if head == "broker" and query.get("referenceId"):
        # A credit application's offers (the app opens the application it keeps)
        return {"type_of": "BROKER", "item": {"referenceId": query["referenceId"][0]}}
    if head == "checkout" and (query.get("source") or [""])[0] == "result":
        # back from a payment page: the order's result page, paid or not
        return {"type_of": "SUCCESS_PAGE", "item": {"id": (query.get("orderId") or [""])[0],
                                                   "status": (query.get("status") or [""])[0]}}
    if head in ("blog", "promo", "cms"):
        return {"type_of": head.upper() if head != "cms" else "BLOG", "item": {"uri": url}}
    if len(segs) <= 1 and head in PAGES:
        return {"type_of": PAGES[head], "item": None}
    return under


@route("GET", "linker/api/v1")
def link(req):
    url = req.q("url", "")
    if not url:
        raise HttpError(400, "url is required")
    return resolve(url)
