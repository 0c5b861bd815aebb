"""Stands in for the payment SDK's acquiring service (syraren.api.ApayApi, acquiring-api/sdk/api/v1/...),
a billing service that can't be had: a shop signs in with its terminal's credentials
(data/acquiring_shops.json), creates the payment of an order, swaps its token for one tied to that
payment, and the payer pays it with a saved card (its CVV) or a new card. No bank answers here, so
every payment is declined: a card number that fails the Luhn check answers code 5002, an expired card
5008, any other card 5003 (declined by the bank). A card of a bank that asks for 3-D Secure
(data/acquiring_secure3d.json, by the card's first digits) is answered with that bank's page
(`secure3d/{paymentId}`), whose confirmation ends the attempt and leads to the payment's success or
failure address. A retry repeats the last attempt's card and answer. Google Pay's button address is none (no Google Pay).

Only a test's own call changes that: POST `acquiring-api/sdk/_stub/payments/{id}` {"paid": true}
makes the next attempt at that payment paid (code "0"), and a paid payment of a store's order
(checkout.ORDERS, by its number and invoice) confirms that order: it no longer waits for its
payment (order_confirmed, its payment's actions gone); POST `acquiring-api/sdk/_stub/cards` {"account_id", "pan", "type"?} saves a card
to an account. GET `acquiring-api/sdk/_stub/payments?order_number=` answers the payments of an order
as kept here.
"""
import datetime
import uuid

from server import route, data, HttpError, LOCK, Raw
import checkout as CO

BASE = "acquiring-api/sdk/"
SESSIONS = {}   # token -> {"shop", "payment"}
PAYMENTS = {}   # payment id -> payment
CARDS = {}      # account id -> [card]


def _session(req):
    with LOCK:
        session = SESSIONS.get(req.token)
    if session is None:
        raise HttpError(401, "unauthorized")
    return session


def _payment(req):
    session = _session(req)
    payment = PAYMENTS.get(session.get("payment"))
    if payment is None:
        raise HttpError(404, "no payment for this token")
    return payment


def _shop(shop_id):
    return next((s for s in data("acquiring_shops") if s["shop_id"] == shop_id), None)


def _new_token(shop, payment=None):
    token = uuid.uuid4().hex
    with LOCK:
        SESSIONS[token] = {"shop": shop, "payment": payment}
    return token


def _luhn(pan):
    digits = [int(c) for c in reversed(pan)]
    total = sum(d if i % 2 == 0 else (d * 2 - 9 if d * 2 > 9 else d * 2) for i, d in enumerate(digits))
    return total % 10 == 0


def _card_type(pan):
    if pan.startswith("4"):
        return "VISA"
    if pan[:2] in ("51", "52", "53", "54", "55") or pan[:2] == "22":
        return "MASTER_CARD"
    if pan[:2] in ("34", "37"):
        return "AMERICAN_EXPRESS"
    return "UNKNOWN"


def _masked(pan):
    return pan[:6] + "*" * (len(pan) - 10) + pan[-4:]


def _expired(expire):
    try:
        month, year = expire.split("/")
        month, year = int(month), 2000 + int(year)
    except ValueError:
        return True
    today = datetime.date.today()
    return (year, month) < (today.year, today.month) or not 1 <= month <= 12


def _bank(card):
    """The 3-D Secure bank of a (masked) card number, or None."""
    return next((b for b in data("acquiring_secure3d") if (card or "").startswith(b["bin"])), None)


def _attempt(payment, code, card=None, req=None):
    """Records an attempt at the payment: given the request, a 3-D Secure bank's card goes to its page
    first; a test's "paid" turns the attempt into a paid one."""
    with LOCK:
        payment["attempts"].append({"card": card, "error_code": None})
        if req is not None and _bank(card):
            payment["attempts"][-1]["secure3d"] = True
            payment["status"] = "secure3d"
            action = "http://%s/%ssecure3d/%s" % (req.headers.get("Host", "127.0.0.1"), BASE, payment["id"])
            return {"error_code": None, "is_secure3d": True, "secure3d": {"action": action, "md": payment["id"]}}
    return _end(payment, code)


def _end(payment, code):
    """Ends the payment's last attempt with the code; a paid payment confirms its order."""
    with LOCK:
        if payment.pop("pay_next", False):
            code = "0"
        payment["attempts"][-1]["error_code"] = code
        payment["status"] = "paid" if code == "0" else "declined"
        order = CO.ORDERS.get(payment["order_number"])
        if code == "0" and order is not None and order.get("invoice_id") == payment["invoice_id"] \
                and order["status"] in ("order_created", "order_on_hold"):
            order["status"] = "order_confirmed"
            order["payment"] = dict(order.get("payment") or {}, actions=[])
    return {"error_code": code, "is_secure3d": False, "secure3d": None}


@route("POST", BASE + "api/v1/auth/sign-in")
def sign_in(req):
    body = req.body
    shop = _shop(body.get("shop_id"))
    if shop is None or shop["terminal_id"] != body.get("terminal_id") or shop["password"] != body.get("password"):
        raise HttpError(401, "wrong terminal credentials")
    return {"access_token": _new_token(shop["shop_id"])}


@route("POST", BASE + "api/v1/payments")
def create_payment(req):
    session = _session(req)
    body = req.body
    for field in ("amount", "invoice_id", "order_number", "success_back_url", "failure_back_url"):
        if body.get(field) in (None, ""):
            raise HttpError(400, "%s is required" % field)
    if not isinstance(body["amount"], (int, float)) or body["amount"] <= 0:
        raise HttpError(400, "amount must be positive")
    payment = {"id": uuid.uuid4().hex, "shop": session["shop"], "amount": body["amount"],
               "invoice_id": str(body["invoice_id"]), "order_number": str(body["order_number"]),
               "success_back_url": body["success_back_url"], "failure_back_url": body["failure_back_url"],
               "payment_type": body.get("payment_type"), "status": "new", "attempts": []}
    with LOCK:
        PAYMENTS[payment["id"]] = payment
    return {"id": payment["id"]}


@route("PUT", BASE + "api/v1/auth/update-token/{paymentId}")
def update_token(req):
    session = _session(req)
    payment = PAYMENTS.get(req.params["paymentId"])
    if payment is None or payment["shop"] != session["shop"]:
        raise HttpError(404, "no such payment")
    return {"access_token": _new_token(session["shop"], payment["id"])}


@route("GET", BASE + "api/v1/merchants")
def merchants(req):
    shop = _shop(_session(req)["shop"])
    return {"id": shop["shop_id"], "name": {"ru": shop["name"], "kz": shop["name"]}, "logo_url": None,
            "configuration": {"render_google_pay_button": shop["render_google_pay_button"],
                              "render_save_cards": shop["render_save_cards"]}}


@route("GET", BASE + "api/v1/wallets/google-pay/merchant")
def google_pay_merchant(req):
    shop = _shop(_session(req)["shop"])
    return {"gateway": shop["gateway"], "gateway_merchant_id": shop["gateway_merchant_id"],
            "merchant_id": shop["shop_id"], "merchant_name": shop["name"], "merchant_origin": None}


@route("GET", BASE + "api/v1/wallets/google-pay/button")
def google_pay_button(req):
    _session(req)
    return {"button_url": None}


@route("PUT", BASE + "api/v1/payments/wallet")
def pay_with_google_pay(req):
    payment = _payment(req)
    if not (req.body.get("wallet") or {}).get("token"):
        raise HttpError(400, "invalid wallet token")
    return _attempt(payment, "5003")


@route("GET", BASE + "api/v1/payments")
def get_payment(req):
    payment = _payment(req)
    return {"error_code": "0" if payment["status"] == "paid" else None, "is_secure3d": False}


@route("GET", BASE + "api/v1/cards/{accountId}")
def cards(req):
    _session(req)
    with LOCK:
        return [{"id": c["id"], "masked_pan": c["masked_pan"], "type": c["type"]}
                for c in CARDS.get(req.params["accountId"], [])]


@route("GET", BASE + "api/v1/payments/cvv/{cardId}")
def cvv_needed(req):
    _session(req)
    with LOCK:
        if not any(c["id"] == req.params["cardId"] for cs in CARDS.values() for c in cs):
            raise HttpError(404, "no such card")
    return {"request_cvv": True}


@route("PUT", BASE + "api/v1/payments")
def pay_with_new_card(req):
    payment = _payment(req)
    body = req.body
    pan = "".join(c for c in str(body.get("card_pan") or "") if c.isdigit())
    cvv = str(body.get("cvv") or "")
    if not 15 <= len(pan) <= 19 or not (3 <= len(cvv) <= 4 and cvv.isdigit()):
        raise HttpError(400, "invalid pan")
    if not _luhn(pan):
        return _attempt(payment, "5002", _masked(pan))
    if _expired(str(body.get("expire") or "")):
        return _attempt(payment, "5008", _masked(pan))
    return _attempt(payment, "5003", _masked(pan), req)


@route("PUT", BASE + "api/v1/payments/{cardId}")
def pay_with_saved_card(req):
    payment = _payment(req)
    card_id = req.params["cardId"]
    with LOCK:
        card = next((c for cs in CARDS.values() for c in cs if c["id"] == card_id), None)
    if card is None:
        raise HttpError(404, "no such card")
    cvv = str(req.body.get("cvv") or "")
    if not (3 <= len(cvv) <= 4 and cvv.isdigit()):
        raise HttpError(400, "invalid cvv")
    return _attempt(payment, "5003", card["masked_pan"], req)


@route("PUT", BASE + "api/v1/payments/retry")
def retry(req):
    payment = _payment(req)
    if not payment["attempts"]:
        raise HttpError(400, "nothing to retry")
    last = payment["attempts"][-1]
    return _attempt(payment, last["error_code"] or "5003", last["card"], req if last.get("secure3d") else None)


def _secure3d(req):
    payment = PAYMENTS.get(req.params["paymentId"])
    if payment is None or payment["status"] != "secure3d":
        raise HttpError(404, "no 3-D Secure step for this payment")
    return payment


@route("GET", BASE + "secure3d/{paymentId}")
def secure3d_page(req):
    """The bank's 3-D Secure page: its name, the amount and the card, and a confirm button."""
    payment = _secure3d(req)
    card = payment["attempts"][-1]["card"]
    page = '<html><body><h1>%s</h1><p>%s ₸, %s</p><form method="post"><button>Подтвердить</button></form></body></html>' \
        % (_bank(card)["name"], payment["amount"], card)
    return Raw(page.encode(), "text/html; charset=utf-8")


@route("POST", BASE + "secure3d/{paymentId}")
def secure3d_confirm(req):
    """The payer's confirmation: the bank answers (declined unless a test set it paid) and sends the
    payer on to the payment's success or failure address."""
    payment = _secure3d(req)
    paid = _end(payment, "5003")["error_code"] == "0"
    url = payment["success_back_url" if paid else "failure_back_url"]
    return Raw(('<html><head><meta http-equiv="refresh" content="0;url=%s"></head></html>' % url).encode(), "text/html; charset=utf-8")


def _save_card(account_id, pan):
    card = {"id": uuid.uuid4().hex, "masked_pan": _masked(pan), "type": _card_type(pan)}
    with LOCK:
        cards = CARDS.setdefault(account_id, [])
        if not any(c["masked_pan"] == card["masked_pan"] for c in cards):
            cards.append(card)
    return card


@route("POST", BASE + "_stub/cards")
def stub_save_card(req):
    pan = "".join(c for c in str(req.body.get("pan") or "") if c.isdigit())
    if not req.body.get("account_id") or not 15 <= len(pan) <= 19:
        raise HttpError(400, "account_id and pan are required")
    card = _save_card(str(req.body["account_id"]), pan)
    if req.body.get("type"):
        card["type"] = req.body["type"]
    return card


@route("POST", BASE + "_stub/payments/{id}")
def stub_set_paid(req):
    payment = PAYMENTS.get(req.params["id"])
    if payment is None:
        raise HttpError(404, "no such payment")
    with LOCK:
        payment["pay_next"] = bool(req.body.get("paid"))
    return payment


@route("GET", BASE + "_stub/payments")
def stub_payments(req):
    with LOCK:
        return [p for p in PAYMENTS.values() if p["order_number"] == req.q("order_number")]
