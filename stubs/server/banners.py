"""Stands in for the store's banners and promotions (config discovery): the main page banners
(bannerremote.BannerApi, missing from the tree: path in README.md), config-discovery/api/v1/promotions
and promotions/{id} (app.network.api.MobileApi.getPromos/getPromoById, api.PromoApi.fetchPromos).

A banner or promotion is shown in a city unless the city is excluded (or not among its only
cities); a banner pointing at a product or category that the city does not sell is left out.
"""
from server import data, route, HttpError, image_url
from cities import find_city, city_param


def _shown_in(entry, city, cities_key):
    only = entry.get(cities_key)
    return city is None or ((only is None or city["city_code"] in only)
                            and city["city_code"] not in entry.get("excluded_cities", []))


def banners_in(req, city):
    import products
    out = []
    for b in data("banners"):
        if not _shown_in(b, city, "only_cities"):
            continue
        sku = (b.get("product") or {}).get("sku")
        if sku and products.price_in(products.find_product(sku), city) is None:
            continue
        cat = (b.get("catalog") or {}).get("id")
        if cat and not any(products.in_category(p, cat) for p in products.sold_in(city)):
            continue
        out.append({
            "banner_id": b["banner_id"], "title": b["title"], "banner_type": b["banner_type"],
            "img_url": image_url(req, b["image"]), "img_mobile_url": image_url(req, b["image"] + "-m"),
            "img_superapp_url": image_url(req, b["image"] + "-s"), "position": b.get("position"),
            "product": b.get("product"), "web": b.get("web"),
            "catalog": dict(b["catalog"], title=b["catalog"]["name"]) if b.get("catalog") else None,
            "excluded_cities": [find_city(c)["city_id"] for c in b.get("excluded_cities", [])],
            "logo_style": b.get("logo_style"),
        })
    return out


def promotion_json(req, p):
    return {"promotion_id": p["promotion_id"], "title": p["title"], "description": p["description"],
            "img_url": image_url(req, p["image"]), "promotion_url": p["promotion_url"],
            "last_update": p["last_update"]}


def promotions_in(req, city):
    return [promotion_json(req, p) for p in data("promotions") if _shown_in(p, city, "cities")]


@route("GET", "config-discovery/api/v1/banners")
def banners(req):
    return {"banners": banners_in(req, city_param(req, "city_id", "cityId"))}


@route("GET", "config-discovery/api/v1/promotions")
def promotions(req):
    city = city_param(req, "city_id") if req.q("city_id") else None
    return {"promotions": promotions_in(req, city)}


@route("GET", "config-discovery/api/v1/promotions/{id}")
def promotion(req):
    for p in data("promotions"):
        if p["promotion_id"] == req.params["id"]:
            return {"title": p["title"], "description": p["description"], "promotion_url": p["promotion_url"]}
    raise HttpError(404, "promotion %s not found" % req.params["id"])
