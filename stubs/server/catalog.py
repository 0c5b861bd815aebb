"""Stands in for the catalogue menu: menu/api/v1/menu/katalog, the services menu
peon/api/v1/services/menu/all and the fast links katalog/api/v2/fast-links (network2.OrderApi),
and katalog/api/v1/menu/last-update (app.network.api.MobileApi).

The menu of a city holds only the categories with products sold in that city, and the grocery's
categories (airba_fresh) in the cities its "cities" name.
"""
from server import data, route, image_url
from cities import city_param
import products

UPDATED = "2024-10-01T00:00:00Z"


def _shown(node, city, grocery=False):
    """Sold in CITY, or the grocery's there (all of it, from the category naming the city down)."""
    return grocery or city["city_code"] in node.get("cities", ()) or \
        any(products.in_category(p, node["id"]) for p in products.sold_in(city))


def _entry(req, node, priority, level, city, grocery=False):
    grocery = grocery or city["city_code"] in node.get("cities", ())
    kids = [(i, n) for i, n in enumerate(node.get("children", []), 1) if _shown(n, city, grocery)]
    icon = image_url(req, node.get("icon", "cat-" + node["id"]))
    out = {"id": node["id"], "title": node["title"], "uri": "/%s/" % node["id"], "priority": priority,
           "category_code": node["id"], "is_active": True, "link_type": "catalog",
           "icons": {"icon_android": icon, "icon_android_selected": icon, "icon_web": icon, "icon_ios": icon}}
    if level < 3:
        out["children"] = [_entry(req, n, i, level + 1, city, grocery) for i, n in kids]
    # A top-level category has no tile colours of its own (the catalogue fills a coloured tile
    # and writes white on it); the categories under the sub-categories have theirs.
    if level == 3:
        out.update(background_color="#FFFFFF", text_color="#1C1C1E", filters=[])
    return out


@route("GET", "menu/api/v1/menu/katalog")
def menu(req):
    city = city_param(req, "city_id")
    top = [(i, n) for i, n in enumerate(data("categories"), 1) if _shown(n, city)]
    return {"id": "katalog", "items": [_entry(req, n, i, 1, city) for i, n in top],
            "created_at": "2024-01-01T00:00:00Z", "updated_at": UPDATED}


@route("GET", "katalog/api/v1/menu/last-update")
def menu_last_update(req):
    return {"last_update": UPDATED}


@route("GET", "peon/api/v1/services/menu/all")
def services_menu(req):
    def base(s):
        return {"id": s["id"], "title": s["title"], "priority": s["priority"], "type": "service",
                "isActive": True, "linkType": "service", "uri": "/services/%s/" % s["id"]}
    colors = {"background_color": "#FFFFFF", "text_color": "#1C1C1E"}
    return [dict(base(m), categories=[
        dict(base(c), sub_categories=[dict(base(s), **colors, iconsResponse=None) for s in c["sub_categories"]])
        for c in m["categories"]]) for m in data("services")["menu"]]


@route("GET", "katalog/api/v2/fast-links")
def fast_links(req):
    links = sorted(data("fast_links"), key=lambda f: f["priority"])
    return {"count": len(links), "fast_links": [
        {"id": f["id"], "title": f["title"], "redirect_link": f["redirect_link"], "priority": f["priority"],
         "image": {k: image_url(req, f["image"]) for k in ("android", "ios", "desktop", "m_web")},
         "linker": f["linker"]} for f in links]}
