"""Stands in for the store's cart: cart/api/v2|v3/carts... (app.cart.api.CartApi, the string
paths of app.network.api.BasketApi), shared carts cart/api/v3/carts/shared (app.cart.api.SharedCartApi),
the cart's content with totals checkout/api/v1/orders and .../preorders (CartApi), promo code
locking marketing/api/v1/promoCodes/{code} (app.marketing.api.MarketingApi), the gifts and sets on
offer pms/api/v1/promotions (app.cart.api.PromotionApi).

A cart lives here by its id; the caller's current cart id is kept in its state (`cart`), so a
guest reaches its cart by id (cart/api/v2/carts/{id}) and a signed-in user by its token. Prices,
stock and titles come from data/products.json for the cart's city; promo codes from
data/promo_codes.json. Totals are computed on every answer from the selected (is_active) lines.
"""
import itertools
import time
import uuid

from server import data, route, HttpError, LOCK, image_url, TOKENS
from cities import find_city, city_param
from products import find_product, price_in, stock_in, discount, money, stickers, rating
import technoservices

CARTS = {}        # cart id -> cart
SHARED = {}       # shared cart id -> list of (sku, quantity)
_seq = itertools.count(1)


def _now():
    return time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime())


def _city(req, cart=None):
    c = find_city(req.q("city_id")) if req.q("city_id") else None
    if c is None and cart is not None:
        c = find_city(cart["city_id"])
    if c is None:
        raise HttpError(400, "city is required")
    return c


def new_cart(city):
    cart = {"id": uuid.uuid4().hex[:24], "city_id": city and city["city_id"], "lines": [], "promotions": [],
            "promo_code": None, "gift_cards": [], "created_at": _now(), "updated_at": _now()}
    with LOCK:
        CARTS[cart["id"]] = cart
    return cart


def current_cart(req, create=True):
    """The caller's current cart (made on first use, before any city when none is named: empty, it has
    nothing to price), moved to the city the request names."""
    st = req.state
    with LOCK:  # the first requests at once make one cart
        cart = CARTS.get(st.get("cart"))
        if cart is None:
            if not create:
                return None
            cart = new_cart(_city(req) if req.q("city_id") else None)
            st["cart"] = cart["id"]
    if req.q("city_id"):
        cart["city_id"] = _city(req)["city_id"]
    return cart


def cart_by_id(req, cart_id):
    cart = CARTS.get(cart_id)
    if cart is None:
        raise HttpError(404, "cart not found")
    if req.q("city_id"):
        cart["city_id"] = _city(req)["city_id"]
    if not TOKENS.get(req.token):  # a signed-in user's current cart stays its own
        req.state["cart"] = cart["id"]
    return cart


def _line(cart, line_id=None, sku=None):
    for ln in cart["lines"]:
        if (line_id and ln["id"] == line_id) or (sku and ln["sku"] == sku):
            return ln
    return None


def add_line(cart, sku, type_="product", tradein=False, accessory=False, reference=None, quantity=1):
    p = find_product(sku)
    if p is None:
        raise HttpError(404, "product %s not found" % sku)
    city = find_city(cart["city_id"])
    if price_in(p, city) is None:
        raise HttpError(400, "product %s is not sold in %s" % (sku, city["ru"]))
    ln = _line(cart, sku=sku)
    stock = stock_in(p, city)
    if ln is None:
        if stock <= 0 and p.get("type") != "service":
            raise HttpError(400, "product %s is out of stock" % sku)
        ln = {"id": "%s-%d" % (cart["id"][:8], next(_seq)), "sku": sku, "type": type_ or "product",
              "quantity": 0, "is_active": True, "tradein": bool(tradein), "is_accessory": bool(accessory),
              "reference": reference, "added_at": _now()}
        cart["lines"].append(ln)
    if p.get("type") != "service" and ln["quantity"] + quantity > stock:
        raise HttpError(409, "only %d of %s in stock" % (stock, sku))
    ln["quantity"] += quantity
    cart["updated_at"] = _now()
    return ln


def line_json(req, cart, ln):
    p = find_product(ln["sku"])
    city = find_city(cart["city_id"])
    price = price_in(p, city)
    disc = discount(p, city) if price is not None else 0
    ref = ln.get("reference")
    return {
        "id": ln["id"], "sku": ln["sku"], "title": p["title"], "type": ln["type"],
        "reference_product_id": ref, "reference_product_sku": ref,
        "quantity": ln["quantity"],
        "is_available": price is not None and (p.get("type") == "service" or stock_in(p, city) >= ln["quantity"]),
        "images": [image_url(req, ln["sku"] + "-1")], "price": money(price),
        "old_price": money(price_in(p, city, "old_price")) if disc else None,
        "discount": str(disc) if disc else None,
        "stickers": [{k: s[k] for k in ("title", "text_color", "background_color")} for s in stickers(p)],
        "rating": rating(p), "only_prepayment": False, "is_preorder": False,
        "is_active": ln["is_active"], "source": None, "source_query_id": None,
        "tradein": ln["tradein"], "is_accessory": ln["is_accessory"], "merchant": p.get("merchant"),
    }


def promo_of(code):
    for pc in data("promo_codes"):
        if pc["code"].lower() == (code or "").strip().lower():
            return pc
    return None


def promo_discount(cart, pc, selected):
    """What promo code PC takes off the selected lines; HttpError(400) when it does not apply."""
    city = find_city(cart["city_id"])
    if pc["expires"] < _now():
        raise HttpError(400, "promo code %s has expired" % pc["code"])
    eligible = [(find_product(ln["sku"]), ln) for ln in selected]
    if pc.get("brands"):
        eligible = [(p, ln) for p, ln in eligible if p.get("brand") in pc["brands"]]
        if not eligible:
            raise HttpError(400, "promo code %s does not apply to these products" % pc["code"])
    base = sum(price_in(p, city) * ln["quantity"] for p, ln in eligible)
    total = sum(price_in(find_product(ln["sku"]), city) * ln["quantity"] for ln in selected)
    if total < pc.get("min_total", 0):
        raise HttpError(400, "promo code %s needs an order of %d or more" % (pc["code"], pc["min_total"]))
    off = base * pc["percent"] // 100 if "percent" in pc else min(pc["amount"], base)
    return min(off, pc.get("max_discount", off))


def totals(cart):
    """Sums over the selected lines: sub total, savings on old prices, promo code, grand total."""
    city = find_city(cart["city_id"])
    selected = [ln for ln in cart["lines"] if ln["is_active"]
                and price_in(find_product(ln["sku"]), city) is not None]
    sub = sum(price_in(find_product(ln["sku"]), city) * ln["quantity"] for ln in selected)
    old = sum((price_in(find_product(ln["sku"]), city, "old_price") or price_in(find_product(ln["sku"]), city))
              * ln["quantity"] for ln in selected)
    promo = 0
    pc = promo_of(cart["promo_code"]) if cart["promo_code"] else None
    if pc:
        try:
            promo = promo_discount(cart, pc, selected)
        except HttpError:
            promo = 0
    grand = max(sub - promo, 0)
    return {"sub_total": sub, "old_total": old, "promo": promo, "grand_total": grand,
            "count": sum(ln["quantity"] for ln in selected), "selected": selected}


def cart_json(req, cart):
    t = totals(cart)
    return {
        "id": cart["id"], "city_id": cart["city_id"], "service_point_id": None,
        "product_count": sum(ln["quantity"] for ln in cart["lines"]),
        "new_products_count": len(cart["lines"]),
        "products": [line_json(req, cart, ln) for ln in cart["lines"]],
        "promotions": cart["promotions"],
        "marketing_units": {"gift_cards": cart["gift_cards"], "promo_code": cart["promo_code"]},
        "calculation": calculation(t),
    }


def calculation(t, paid_off=0):
    usd = 480.0
    return {
        "delivery": "0", "delivery_usd": "0", "economy": money(t["old_total"] - t["sub_total"] + t["promo"]),
        "grand_total": money(t["grand_total"]), "grand_total_usd": "%.2f" % (t["grand_total"] / usd),
        "sub_total": money(t["sub_total"]), "sum_to_pay": money(t["grand_total"] - paid_off),
        "sum_to_pay_usd": "%.2f" % ((t["grand_total"] - paid_off) / usd), "usd_rate": str(usd),
        "technobonus": money(t["grand_total"] // 100), "tradein_discount": "0",
        "tradein_grand_total": money(t["grand_total"]),
    }


def update_answer(cart):
    return {"cart_id": cart["id"], "status": "ok"}


# --- cart -------------------------------------------------------------------------------------

@route("GET", "cart/api/v2/carts")
def get_current(req):
    return cart_json(req, current_cart(req))


@route("GET", "cart/api/v2/carts/{id}")
def get_by_id(req):
    return cart_json(req, cart_by_id(req, req.params["id"]))


def _add(req, cart):
    body = req.body
    products = body.get("products") or ([body["product"]] if body.get("product") else [])
    if not products:
        raise HttpError(400, "product is required")
    for pr in products:
        if not pr.get("sku"):
            raise HttpError(400, "sku is required")
        ln = add_line(cart, pr["sku"], pr.get("type"), pr.get("tradein"), pr.get("is_accessory"),
                      quantity=max(1, int(pr.get("quantity") or 1)))
        for rel in body.get("related_products") or []:
            add_line(cart, rel["sku"], rel.get("type") or "service", reference=ln["sku"])
        # The gifts and sets chosen with the product (the product page's promotions) are held for its line.
        for promo in body.get("promotions") or []:
            _promo_entry(cart, dict(promo, reference_product_id=ln["id"], reference_product_sku=ln["sku"]), req)
    return cart_json(req, cart)


@route("POST", "cart/api/v3/carts/products")
def add_current(req):
    return _add(req, current_cart(req))


@route("POST", "cart/api/v3/carts/{id}/products")
def add_by_id(req):
    return _add(req, cart_by_id(req, req.params["id"]))


@route("POST", "cart/api/v3/carts/productsBatch")
def add_batch_current(req):
    return _add(req, current_cart(req))


@route("POST", "cart/api/v3/carts/{id}/productsBatch")
def add_batch_by_id(req):
    return _add(req, cart_by_id(req, req.params["id"]))


def _update(req, cart):
    pr = req.body.get("product") or {}
    ln = _line(cart, pr.get("id"), pr.get("sku"))
    if ln is None:
        raise HttpError(404, "product is not in the cart")
    if pr.get("quantity") is not None:
        q = int(pr["quantity"])
        if q <= 0:
            cart["lines"].remove(ln)
        else:
            p = find_product(ln["sku"])
            stock = stock_in(p, find_city(cart["city_id"]))
            if p.get("type") != "service" and q > stock:
                raise HttpError(409, "only %d of %s in stock" % (stock, ln["sku"]))
            ln["quantity"] = q
    if pr.get("is_active") is not None:
        ln["is_active"] = bool(pr["is_active"])
    if pr.get("tradein") is not None:
        ln["tradein"] = bool(pr["tradein"])
    for rel in req.body.get("related_products") or []:  # services put on the line (warranty, installation)
        if rel.get("sku") and _line(cart, sku=rel["sku"]) is None:
            add_line(cart, rel["sku"], rel.get("type") or "service", reference=ln["sku"])
    cart["updated_at"] = _now()
    return update_answer(cart)


@route("PUT", "cart/api/v2/carts/products")
def update_current(req):
    return _update(req, current_cart(req))


@route("PUT", "cart/api/v2/carts/{id}/products")
def update_by_id(req):
    return _update(req, cart_by_id(req, req.params["id"]))


def _remove(req, cart):
    ids = req.query.get("product_id") or []
    if not ids:
        raise HttpError(400, "product_id is required")
    before = len(cart["lines"])
    cart["lines"] = [ln for ln in cart["lines"] if ln["id"] not in ids and ln["sku"] not in ids
                     and ln.get("reference") not in ids]
    if len(cart["lines"]) == before:
        raise HttpError(404, "product is not in the cart")
    cart["updated_at"] = _now()
    return update_answer(cart)


@route("DELETE", "cart/api/v2/carts/products")
def remove_current(req):
    return _remove(req, current_cart(req))


@route("DELETE", "cart/api/v2/carts/{id}/products")
def remove_by_id(req):
    return _remove(req, cart_by_id(req, req.params["id"]))


def _replace(req, cart):
    """PUT of the whole cart (select all / none, or a repeated order's content): takes each sent
    line's is_active and quantity; a sent product the cart lacks is added when it can be had (sold and
    in stock in the cart's city), and skipped when not. Answers the cart's content."""
    for pr in req.body.get("products") or []:
        ln = _line(cart, pr.get("id"), pr.get("sku"))
        if ln is None and pr.get("sku") and pr.get("quantity"):
            try:
                ln = add_line(cart, pr["sku"], pr.get("type"))
            except HttpError:
                continue
        if ln is None:
            continue
        if pr.get("is_active") is not None:
            ln["is_active"] = bool(pr["is_active"])
        if pr.get("quantity"):
            ln["quantity"] = int(pr["quantity"])
    cart["updated_at"] = _now()
    t = totals(cart)
    return {"cart_id": cart["id"], "city_id": cart["city_id"], "calculation": calculation(t),
            "products": [line_json(req, cart, ln) for ln in cart["lines"]]}


@route("PUT", "cart/api/v2/carts")
def replace_current(req):
    return _replace(req, current_cart(req))


@route("PUT", "cart/api/v2/carts/{id}/cart")
def replace_by_id(req):
    return _replace(req, cart_by_id(req, req.params["id"]))


# --- promo codes and gift cards (marketing units) ---------------------------------------------

@route("POST", "cart/api/v2/carts/marketingUnits")
def add_unit(req):
    cart = current_cart(req)
    code, kind = (req.body.get("code") or "").strip(), (req.body.get("type") or "promo_code").lower()
    if not code:
        raise HttpError(400, "code is required")
    if "gift" in kind:
        from checkout_promotions import gift_card_of
        card = gift_card_of(code)["code"]
        cart["gift_cards"] += [] if card in cart["gift_cards"] else [card]
        return cart_json(req, cart)
    pc = promo_of(code)
    if pc is None:
        raise HttpError(400, "promo code %s not found" % code)
    t = totals(cart)
    promo_discount(cart, pc, t["selected"])
    cart["promo_code"] = pc["code"]
    return cart_json(req, cart)


@route("DELETE", "cart/api/v2/carts/marketingUnits")
def remove_unit(req):
    cart = current_cart(req)
    kind, op = (req.q("unit_type") or "promo_code").lower(), req.q("operation_id")
    if "gift" in kind:
        cart["gift_cards"] = [g for g in cart["gift_cards"] if op and g != op]
    else:
        if cart["promo_code"] is None or (op and op.lower() != cart["promo_code"].lower()):
            raise HttpError(404, "promo code is not in the cart")
        cart["promo_code"] = None
    return cart_json(req, cart)


@route("DELETE", "cart/api/v2/carts/marketingUnits/reset")
def reset_units(req):
    cart = current_cart(req)
    cart["promo_code"], cart["gift_cards"] = None, []
    return None


@route("POST", "marketing/api/v1/promoCodes/{code}")
def lock_promo(req):
    pc = promo_of(req.params["code"])
    if pc is None:
        raise HttpError(404, "promo code not found")
    if pc["expires"] < _now():
        raise HttpError(400, "promo code %s has expired" % pc["code"])
    order_sum = float(req.body.get("order_sum") or 0)
    if order_sum < pc.get("min_total", 0):
        raise HttpError(400, "promo code %s needs an order of %d or more" % (pc["code"], pc["min_total"]))
    benefit = {"percentage": pc["percent"]} if "percent" in pc else {"amount": pc["amount"]}
    return {"id": pc["code"], "status": "locked", "expires": pc["expires"], "benefits_used": 0,
            "benefit": {"type": "discount", "order": benefit}}


# --- promotions chosen in the cart (gifts and sets) -------------------------------------------

def _promo_entry(cart, body, req=None):
    if not body.get("id"):
        raise HttpError(400, "promotion id is required")
    # A cart-wide rule's presents (main entity "cart") are held with the products chosen as its result.
    rule_of = {r["promo_id"]: r for r in data("gift_rules")}
    main = rule_of.get(body["id"], {}).get("main_entity_type", "product")
    out = []
    for rule in body.get("rules") or []:
        chosen = rule.get("chosen_products") or []
        for ch in chosen:
            if find_product(ch.get("sku")) is None:
                raise HttpError(404, "product %s not found" % ch.get("sku"))
        out.append({"id": "%s:%s" % (body["id"], rule.get("id")), "promo_id": body["id"], "rule_id": rule.get("id"),
                    "reference_product_id": body.get("reference_product_id"),
                    "reference_product_sku": body.get("reference_product_sku"),
                    "main_entity_type": main, "type": "product", "quantity": 1, "is_available": True,
                    "chosen_products": [{"sku": c["sku"], "type": c.get("type", "product"),
                                         "is_available": True} for c in chosen]})
        if main == "cart" and req is not None:
            import products as P
            city = find_city(cart["city_id"])
            out[-1]["result"] = {"products": [P.product_cc(req, find_product(c["sku"]), city) for c in chosen]}
    cart["promotions"] = [p for p in cart["promotions"]
                          if (p["promo_id"], p["reference_product_sku"]) != (body["id"], body.get("reference_product_sku"))]
    cart["promotions"] += out


def _promotions(req, cart):
    _promo_entry(cart, req.body, req)
    return cart_json(req, cart)


@route("POST", "cart/api/v2/carts/promotions")
def add_promotion(req):
    return _promotions(req, current_cart(req))


@route("POST", "cart/api/v2/carts/{id}/promotions")
def add_promotion_by_id(req):
    return _promotions(req, cart_by_id(req, req.params["id"]))


@route("PUT", "cart/api/v2/carts/promotions")
def update_promotion(req):
    return _promotions(req, current_cart(req))


@route("PUT", "cart/api/v2/carts/{id}/promotions")
def update_promotion_by_id(req):
    return _promotions(req, cart_by_id(req, req.params["id"]))


def _remove_promotion(req, cart):
    pid, promo, rule = req.q("id"), req.q("promo_id"), req.q("rule_id")
    keep = [p for p in cart["promotions"] if not (p["id"] == pid or (p["promo_id"] == promo and p["rule_id"] == rule))]
    if len(keep) == len(cart["promotions"]):
        raise HttpError(404, "promotion is not in the cart")
    cart["promotions"] = keep
    return cart_json(req, cart)


@route("DELETE", "cart/api/v2/carts/promotions")
def remove_promotion(req):
    return _remove_promotion(req, current_cart(req))


@route("DELETE", "cart/api/v2/carts/{id}/promotions")
def remove_promotion_by_id(req):
    return _remove_promotion(req, cart_by_id(req, req.params["id"]))


# --- promotions on offer (PMS: app.cart.api.PromotionApi) ----------------------------------------
# Gift and set rules from data/gift_rules.json: a cart rule is offered when the cart's products sum
# reaches its min_sum and the cart's categories (sent run together; when none are sent, those of the
# caller's cart's products) name one of its categories; a
# product rule when the product's sku is one of its skus. Rules limited to cities apply there only.

def _offered(req, rule, city):
    q = req.q
    if rule["main_entity_type"] != (q("main_entity_type") or ""):
        return False
    if rule.get("cities") and city["city_code"] not in rule["cities"]:
        return False
    if q("is_required") is not None and str(rule.get("is_required", False)).lower() != q("is_required").lower():
        return False
    if "min_sum" in rule and int(q("products_sum") or 0) < rule["min_sum"]:
        return False
    cats = q("categories")
    if cats is None and rule["main_entity_type"] == "cart":
        # The new cart asks by its sum and count alone: the caller's cart's products name the categories.
        cart = current_cart(req, create=False)
        cats = "".join((find_product(ln["sku"]) or {}).get("category", "") for ln in (cart["lines"] if cart else []))
    if rule.get("categories") and not any(c in (cats or "") for c in rule["categories"]):
        return False
    if rule.get("skus") and q("sku") not in rule["skus"]:
        return False
    return True


def _rule_json(req, rule, city):
    import products as P
    gifts = [P.product_cc(req, find_product(s), city) for s in rule["gifts"] if price_in(find_product(s), city) is not None]
    return {"id": rule["id"], "promo_id": rule["promo_id"], "rule_id": rule["rule_id"], "title": rule["title"],
            "main_entity_type": rule["main_entity_type"], "promo_entity_type": "product", "type": "product",
            "is_required": rule.get("is_required", False), "quantity": 1, "result": {"products": gifts}}


@route("GET", "pms/api/v1/promotions")
def pms_promotions(req):
    city = _city(req)
    return {"promotions": [_rule_json(req, r, city) for r in data("gift_rules") if _offered(req, r, city)]}


@route("GET", "pms/api/v1/promotions/{id}")
def pms_promotion(req):
    city = _city(req)
    for r in data("gift_rules"):
        if r["id"] == req.params["id"]:
            return {"promotions": [_rule_json(req, r, city)]}
    raise HttpError(404, "promotion not found")


# --- shared cart ------------------------------------------------------------------------------

def _known(sku):
    try:
        return find_product(sku)
    except HttpError:
        return None


@route("POST", "cart/api/v3/carts/shared")
def share(req):
    skus = [s for s in req.body.get("items") or [] if _known(s)]
    if not skus:
        raise HttpError(400, "items are required")
    # A shared line keeps the units of the sharer's cart line of that sku (1 when the cart has none).
    own = current_cart(req, create=False)
    items = []
    for s in skus:
        ln = _line(own, sku=s) if own else None
        items.append((s, ln["quantity"] if ln else 1))
    sid = uuid.uuid4().hex[:12]
    with LOCK:
        SHARED[sid] = items
    return {"shared_cart_id": sid}


@route("GET", "cart/api/v3/carts/shared/{id}")
def shared(req):
    import products as P
    items = SHARED.get(req.params["id"])
    if items is None:
        raise HttpError(404, "shared cart not found")
    city = city_param(req, "city_id")
    return {"products": [dict(P.product_cc(req, find_product(s), city), quantity=q) for s, q in items
                         if price_in(find_product(s), city) is not None]}


# --- the cart's content with totals (checkout) ------------------------------------------------

def content(req, cart):
    t = totals(cart)
    city = find_city(cart["city_id"])
    import products as P
    lines = []
    for ln in t["selected"]:
        p = find_product(ln["sku"])
        cc = P.product_cc(req, p, city)
        cc.update({"id": ln["id"], "product_id": ln["id"], "quantity": ln["quantity"], "count": ln["quantity"],
                   "total_price": money(price_in(p, city) * ln["quantity"]),
                   "old_total_price": money((price_in(p, city, "old_price") or price_in(p, city)) * ln["quantity"]),
                   "reference_product_id": ln.get("reference"), "reference_product_sku": ln.get("reference"),
                   "has_guaranty": ln.get("reference") is None and technoservices.offered(p)})
        lines.append(cc)
    from checkout_promotions import paid_off
    cards, bonuses, off = paid_off(req, cart, t)
    mu = {"giftcards": cards, "promocode": None}
    if cart["promo_code"] and t["promo"]:
        mu["promocode"] = {"code": cart["promo_code"], "operation_id": cart["promo_code"],
                           "order_discount": money(t["promo"]), "total_discount": money(t["promo"]),
                           "products": []}
    return {"cart_id": cart["id"], "city_id": cart["city_id"], "products": lines, "promotions": cart["promotions"],
            "marketing_units": mu, "calculation": calculation(t, off), "preorder": cart.get("preorder", False), "uuid": cart["id"],
            "bonuses": bonuses}


def _checkout_cart(req):
    cid = req.body.get("cart_id")
    cart = CARTS.get(cid) if cid else current_cart(req)
    if cart is None:
        raise HttpError(404, "cart not found")
    if req.body.get("city_id") and find_city(req.body["city_id"]):
        cart["city_id"] = find_city(req.body["city_id"])["city_id"]
    return cart


def _checked(req):
    """The checked cart keeps the customer, the receiver, the shipping and the merchant (the consultant) the checkout
    sent: the app places the order (and the credit flow its application) from this answer."""
    return dict(content(req, _checkout_cart(req)), customer=req.body.get("customer"), receiver=req.body.get("receiver"),
                shipping=req.body.get("shipping"), merchant=req.body.get("merchant"))


@route("POST", "checkout/api/v1/orders")
def checkout_content(req):
    return _checked(req)


@route("POST", "checkout/api/v1/preorders")
def preorder_content(req):
    # A signed-in user's pre-order comes by its application id (the pre-order's cart), a guest's by its cart id.
    req.body["cart_id"] = req.body.get("cart_id") or req.body.get("application_id")
    return _checked(req)


# --- a guest with no cart id yet ------------------------------------------------------------
# A guest's first add goes out with an empty cart id (cart/api/v3/carts//products): it makes the
# guest's cart (the caller's current cart, made on first use) and answers it; the app keeps its id.

route("POST", "cart/api/v3/carts//products")(add_current)
route("POST", "cart/api/v3/carts//productsBatch")(add_batch_current)
