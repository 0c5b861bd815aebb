"""Stands in for the credit broker's services (network.OmsApi, network.AgreeApi; the orders host
api/v1/broker-order-service/... and the agreements service api/v1/agreements/...): a retail basket
made at a shop's till for the client's phone, the partner banks' offers for it, the agreements the
client signs (each signing verified with a one-time code) and the offer chosen for the order.

Baskets are made at the till, which this server has no screen for: POST `_stub/broker/retail-basket`
{"phone", "skus": [..] or {"sku": quantity}, "city_id", "pickup_point"|"address", "pre_payment"}
answers {"cid"} (stand-in only, like the SMS codes of auth.py). Offers come from data/broker.json:
a bank whose limits take the loan offers one plan a period (monthly payment from its rate), any
other answers REJECTED. Signing (POST api/v1/agreements/sign: specification_code, the agreement's
code; agreements, the banks' codes of it the client accepts) is kept for the signed-in client;
verifying a signing gives its verification id and code; the banks see a basket once its client's
signing is verified; the chosen offer must be one the banks made for that basket.
The banks for a cart (POST api/cpms/v1/products/cart, CartBrokerApi, on the broker host): the goods are
priced from the catalogue in the request's city; every bank whose limits take the total takes part,
with a product a period, under installments or loans by the bank's kind, at its monthly amount.
The banks for one product (POST api/cpms/v1/products/sku, api.CPMSService, the compare screen's loan and
installment rows) are those for its price times its quantity: the request names no city, and its price is
the product's price in the client's city, as the product's details gave it.
A client's credit limit (GET checkout/api/v1/loanLimits?cart_sum=, LoanLimitApi; signed-in users only)
is the most a partner bank lends; it is available for a cart whose sum some bank's limits take.
Reporting a shown limit (POST checkout/api/v1/notifications) is kept for the client. A product's page
at a partner shop (GET checkout/api/v1/trade/product-link, KaspiLinkApi) is the shop's address from
data/broker.json with the product's slug and the city, for a product sold in that city.
A retail order (POST api/v1/broker-order-service/retail-order, OmsApi.createRetailOrder) takes the
basket by its check id (the basket's id, or the client's phone as the app's SMS step sends it: the phone's
latest basket) for the basket's phone, with the signing's verification id and code, and, once an offer
was chosen, that offer's bank and period: it answers the order's id and reference; the order is the client's
shop order of the basket's goods under that id too (checkout.ORDERS). A card order
(paymentTypeCode onevision_card_payment) needs no signing and answers the order's payment page as its redirectUrl. The banks' offers
and the offer chosen take the basket by its id or its retail order's id.
An online credit order (POST api/v1/broker-order-service/payment-order/create-order?paymentTypeCode=online_broker,
OmsApi.createOnlineOrder) takes the signed-in client's verified signing by its verification id and the code
sent to the client: its goods, priced in its city, become the application's basket, whose id (an order number the
shop keeps for its order, checkout.reserve_number) it answers as the referenceId (the banks' offers for it as for a till's). The codes sent (one a verification) are listed at
GET `_stub/broker/sms?phone=` (stand-in only, like auth.py's).
"""
import uuid

from server import data, route, HttpError, LOCK, image_url
import products as P
import checkout as CO
import cart as C
from cities import find_city

BASKETS = {}     # cid -> basket (with "phone")
SIGNINGS = {}    # sign_agreement_id -> {"phone", "code", "agreements", "verification_id", "otp"}
CHOSEN = {}      # cid -> offer
ORDERS = {}      # cid -> retail order
PAY_PAGE = "https://www.shop.example/checkout/pay?orderId=%d"
SENT = []        # the codes sent by verifying a signing: {"phone", "code"}


def _digits(phone):
    return "".join(c for c in (phone or "") if c.isdigit())[-10:]


def _new_basket(phone, city, items, pre, delivery, address, pickup_point):
    """Keeps ITEMS ((sku, quantity) pairs) priced in CITY as a basket of PHONE's with the pre-payment PRE;
    answers its id."""
    goods = []
    for sku, qty in items:
        p = P.find_product(sku)
        price = P.price_in(p, city)
        if price is None:
            raise HttpError(409, "product %s is not sold in the city" % sku)
        goods.append({"sku": sku, "brand": p.get("brand"), "model": p.get("model"), "category": p.get("category"),
                      "price": int(price), "quantity": int(qty)})
    if not goods:
        raise HttpError(400, "goods are required")
    amount = sum(g["price"] * g["quantity"] for g in goods)
    if pre < 0 or pre >= amount:
        raise HttpError(400, "pre-payment must be below the amount")
    cid = CO.reserve_number()
    with LOCK:
        BASKETS[cid] = {"phone": phone, "city": city["city_id"], "goods": goods, "amount": amount,
                        "prePayment": pre, "loanAmount": amount - pre, "delivery": delivery,
                        "address": {"adress": address, "pickupPoint": pickup_point}}
    return cid


@route("POST", "_stub/broker/retail-basket")
def make_basket(req):
    b = req.body
    phone = _digits(b.get("phone"))
    if len(phone) != 10:
        raise HttpError(400, "phone is required")
    city = find_city(b.get("city_id") or "") or find_city("almaty")
    skus = b.get("skus") or {}
    if isinstance(skus, list):
        skus = {s: skus.count(s) for s in skus}
    cid = _new_basket(phone, city, skus.items(), int(b.get("pre_payment") or 0), bool(b.get("address")),
                      b.get("address"), b.get("pickup_point"))
    return {"cid": cid}


def _basket_id(ref):
    """The basket REF names: its own id, its retail order's id, or its client's phone (the phone's latest basket)."""
    with LOCK:
        by_order = [cid for cid, o in ORDERS.items() if o["orderId"] == ref]
        by_phone = [cid for cid, b in BASKETS.items() if b["phone"] == _digits(ref)] if len(_digits(ref)) == 10 else []
    return ref if ref in BASKETS else (by_order or by_phone or [ref])[-1]


def _basket(cid):
    basket = BASKETS.get(cid or "")
    if not basket:
        raise HttpError(404, "basket not found")
    return basket


@route("GET", "api/v1/broker-order-service/retail-basket")
def retail_basket(req):
    phone, cid = _digits(req.q("phone")), req.q("cid")
    with LOCK:
        found = [(k, b) for k, b in BASKETS.items() if b["phone"] == phone and (not cid or k == cid)]
    if not found:
        raise HttpError(404, "no basket for this phone")
    _, b = found[-1]
    return {k: b[k] for k in ("address", "amount", "goods", "delivery", "prePayment", "loanAmount")}


def _offers(cid, basket):
    loan = basket["loanAmount"]
    out = []
    for bank in data("broker")["banks"]:
        if not (bank["min"] <= loan <= bank["max"]):
            out.append({"code": bank["code"], "offers": [], "state": "REJECTED", "priority": bank["priority"],
                        "stateTitle": "Отказ", "requestUuid": cid + "-" + bank["code"], "redirectUrl": None})
            continue
        offers = []
        for months in bank["periods"]:
            total = loan * (1 + bank["rate"] * months / 12.0)
            offers.append({"id": "%s-%s-%d" % (cid, bank["code"], months), "code": bank["code"],
                           "contractNumber": None, "loanAmount": loan, "loanLength": months,
                           "monthlyPayment": int(round(total / months)), "productCode": "%s_%d" % (bank["product"], months),
                           "productType": bank["product"], "product": bank["title"],
                           "description": "%s на %d мес." % (bank["title"], months)})
        out.append({"code": bank["code"], "offers": offers, "state": "APPROVED", "priority": bank["priority"],
                    "stateTitle": "Одобрено", "requestUuid": cid + "-" + bank["code"], "redirectUrl": None})
    return out


@route("POST", "api/cpms/v1/products/cart")
def banks_for_cart(req):
    b = req.body or {}
    city = find_city(b.get("city_id") or "")
    if not city:
        raise HttpError(400, "city_id is required")
    total = 0
    for g in b.get("goods") or []:
        price = P.price_in(P.find_product(g.get("sku")), city)
        if price is None:
            raise HttpError(409, "product %s is not sold in the city" % g.get("sku"))
        total += int(price) * int(g.get("quantity") or 1)
    if not total:
        raise HttpError(400, "goods are required")
    return _programs(req, total)


@route("POST", "api/cpms/v1/products/sku")
def banks_for_product(req):
    b = req.body or {}
    P.find_product(b.get("sku"))
    total = int(b.get("price") or 0) * int(b.get("quantity") or 1)
    if total <= 0:
        raise HttpError(400, "price is required")
    return _programs(req, total)


def _programs(req, total):
    """The banks whose limits take TOTAL, with a product a period under installments or loans, at its monthly amount."""
    participants, terms = [], {"INSTALLMENT": {}, "LOAN": {}}
    for bank in sorted(data("broker")["banks"], key=lambda x: x["priority"]):
        if not (bank["min"] <= total <= bank["max"]):
            continue
        participants.append({"code": bank["code"], "name": bank["name"], "image_url": image_url(req, "bank-" + bank["code"])})
        for months in bank["periods"]:
            monthly = total * (1 + bank["rate"] * months / 12.0) / months
            terms[bank["product"]].setdefault(months, []).append(
                {"id": "%s-%d" % (bank["code"], months), "code": "%s_%d" % (bank["product"], months),
                 "partner_code": bank["code"], "name": bank["title"], "monthly_amount": round(monthly, 2)})
    return {"broker_participants": participants,
            "installments": [{"months": m, "products": ps} for m, ps in sorted(terms["INSTALLMENT"].items())],
            "loans": [{"months": m, "products": ps} for m, ps in sorted(terms["LOAN"].items())]}


@route("GET", "checkout/api/v1/loanLimits")
def loan_limit(req):
    req.require_user()
    cart_sum = req.qint("cart_sum", 0)
    banks = data("broker")["banks"]
    return {"is_available": any(b["min"] <= cart_sum <= b["max"] for b in banks),
            "credit_limit": max(b["max"] for b in banks)}


@route("POST", "checkout/api/v1/notifications")
def credit_limit_shown(req):
    user = req.require_user()
    limit = (req.body or {}).get("loan_limit")
    if limit is None:
        raise HttpError(400, "loan_limit is required")
    state = req.state
    with LOCK:
        state.setdefault("credit_limit_notifications", []).append({"user": user, "loan_limit": limit})
    return None


@route("GET", "checkout/api/v1/trade/product-link")
def product_link(req):
    shop = data("broker")["trade_shops"].get(req.q("trade_shop") or "")
    if not shop:
        raise HttpError(404, "unknown trade shop")
    city = find_city(req.q("city_id") or "")
    if not city:
        raise HttpError(400, "city_id is required")
    p = P.find_product(req.q("sku"))
    if P.price_in(p, city) is None:
        raise HttpError(409, "product %s is not sold in the city" % p["sku"])
    name = "-".join(w for w in ("%s %s" % (p.get("brand") or "", p.get("model") or "")).lower().split())
    return {"link": "%s%s-%s/?c=%s" % (shop, name, p["sku"], city["city_magento_id"])}


@route("GET", "api/v1/broker-order-service/payment-order/get-payment-partners")
def partners(req):
    cid = _basket_id(req.q("cid"))
    basket = _basket(cid)
    signed = any(s["phone"] == basket["phone"] and s.get("verified") for s in SIGNINGS.values())
    if not signed:
        raise HttpError(403, "the agreement for this basket is not signed")
    return _offers(cid, basket)


@route("POST", "api/v1/broker-order-service/payment-order/save-chosen-offer")
def save_offer(req):
    cid = _basket_id(req.q("orderCode"))
    basket = _basket(cid)
    offer_id = req.body.get("id")
    if not any(o["id"] == offer_id for bank in _offers(cid, basket) for o in bank["offers"]):
        raise HttpError(400, "no such offer for this order")
    with LOCK:
        CHOSEN[cid] = req.body
    return None


@route("GET", "api/v1/agreements/{code}")
def agreement(req):
    code = req.params["code"]
    a = data("broker")["agreements"].get(code)
    if not a:
        raise HttpError(404, "agreement %s not found" % code)
    return {"code": code, "id": a["id"], "duration": a["duration"], "languages": a["languages"],
            "must_verification": a["must_verification"],
            "agreements": [{"code": c, "languages": a["languages"]} for c in a["agreements"]]}


@route("POST", "api/v1/agreements/sign")
def sign(req):
    codes = req.body.get("agreements") or []
    code = req.body.get("specification_code")
    if not codes:
        raise HttpError(400, "agreements are required")
    known = data("broker")["agreements"].get(code)
    if not known:
        raise HttpError(400, "unknown agreement %s" % code)
    unknown = [c for c in codes if c not in known["agreements"]]
    if unknown:
        raise HttpError(400, "unknown agreement " + unknown[0])
    phone = req.require_user()[1:]
    sid = str(uuid.uuid4())
    with LOCK:
        SIGNINGS[sid] = {"phone": phone, "code": code, "agreements": codes, "verification_id": str(uuid.uuid4()),
                         "otp": "%04d" % (uuid.uuid4().int % 10000), "verified": False}
    return {"sign_agreement_id": sid}


@route("POST", "api/v1/agreements/verify")
def verify(req):
    s = SIGNINGS.get(req.body.get("sign_agreement_id") or "")
    if not s:
        raise HttpError(404, "signing not found")
    with LOCK:
        s["verified"] = True
        SENT.append({"phone": s["phone"], "code": s["otp"]})
    return {"verification_id": s["verification_id"], "otp": s["otp"], "verified": True}


@route("GET", "_stub/broker/sms")
def sent_codes(req):
    phone = _digits(req.q("phone"))
    with LOCK:
        return {"messages": [m for m in SENT if m["phone"] == phone]}


@route("GET", "_stub/broker/retail-order")
def retail_order_of(req):
    """The retail order of the basket REF names, with the offer chosen for it."""
    cid = _basket_id(req.q("ref"))
    with LOCK:
        return dict(ORDERS.get(cid) or {}, chosen=CHOSEN.get(cid))


@route("POST", "api/v1/broker-order-service/payment-order/create-order")
def online_order(req):
    b = req.body or {}
    phone = req.require_user()[1:]
    signed = [s for s in SIGNINGS.values() if s["phone"] == phone and s.get("verified")
              and s["verification_id"] == b.get("verificationId") and s["otp"] == b.get("verificationSmsCode")]
    if not signed:
        raise HttpError(403, "the code is wrong")
    city = find_city(b.get("cityId") or "")
    if not city:
        raise HttpError(400, "cityId is required")
    address = b.get("address") or {}
    cid = _new_basket(phone, city, [(g.get("sku"), g.get("quantity") or 1) for g in b.get("goods") or []],
                      int(b.get("prePayment") or 0), bool(b.get("isDelivery")), address.get("delivery"), address.get("pickupPoint"))
    return {"referenceId": cid}


@route("POST", "api/v1/broker-order-service/retail-order")
def retail_order(req):
    b = req.body or {}
    cid = _basket_id(b.get("checkId"))
    basket = _basket(cid)
    phone = _digits(((b.get("customer") or {}).get("phoneNumber")))
    if phone != basket["phone"]:
        raise HttpError(403, "the basket is not this client's")
    if b.get("amount") != basket["amount"]:
        raise HttpError(400, "the amount differs from the basket's")
    signed = [s for s in SIGNINGS.values() if s["phone"] == basket["phone"] and s.get("verified")
              and s["verification_id"] == b.get("verificationId") and s["otp"] == b.get("verificationSmsCode")]
    card = b.get("paymentTypeCode") == "onevision_card_payment"
    if not signed and not card:
        raise HttpError(403, "the agreement's signing is not verified")
    offer = CHOSEN.get(cid)
    partners = [p.get("code") for p in b.get("paymentPartners") or []]
    if offer and (offer.get("code") not in partners or offer.get("loanLength") != b.get("loanLength")):
        raise HttpError(400, "no offer of these partners for this period was chosen")
    with LOCK:
        if cid in ORDERS:
            raise HttpError(409, "an order for this basket exists")
        n = 700000 + len(ORDERS) + 1
        ORDERS[cid] = {"orderId": str(n), "referenceId": "%s-%d" % (offer["code"] if offer else cid, n), "redirectUrl": PAY_PAGE % n if card else b.get("redirectUrl"),
                       "offer": offer, "amount": basket["amount"]}
        order = ORDERS[cid]
        a = basket["amount"]
        # the shop's order of it, for the client (checkout.ORDERS, as the order service answers it)
        CO.ORDERS[str(n)] = {"order_id": str(n), "status": "order_created", "created_at": CO._now(), "cart_id": cid,
                             "city_id": basket["city"], "preorder": False, "customer": b.get("customer"),
                             "payment": {"type": b.get("paymentTypeCode")}, "products": [
                                 {"line_id": "%s-%d" % (cid, i), "sku": g["sku"], "title": P.find_product(g["sku"]).get("title"),
                                  "quantity": g["quantity"], "price": P.money(g["price"]), "total": P.money(g["price"] * g["quantity"])}
                                 for i, g in enumerate(basket["goods"])],
                             "calculation": C.calculation({"old_total": a, "sub_total": a, "promo": 0, "grand_total": a})}
        req.state.setdefault("orders", []).append(str(n))
    return {k: order[k] for k in ("referenceId", "orderId", "redirectUrl")}
