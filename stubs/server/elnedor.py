"""Stands in for the store's own installments at checkout (loan-app/api/v1/...): the terms for a
sum (GET loan-conditions?amount=), a new application for the cart (POST applications: one of those
terms, the customer's IIN, and the verification and SMS code of the signed "td_pd_agreement",
loan_agreements.py), its confirming (PUT applications/{id}/confirm) and its status (GET
applications/{id}/status: SCORING until confirmed, then APPROVED, or REJECTED for an IIN in
data/elnedor.json's rejected_iins); and the signed-in customer's biometric verification (GET
airba/api/v1/biometry/status: the IIN of a passed check of bio_verification.py, if any).
The agreement itself (its signing and the SMS code) is loan_agreements.py's, whose state this reads.
An approved application's contract: its code is sent by SMS (purpose "loan_contract") when the
application is approved; GET applications/{id} (the application with its loan's details), GET
applications/{id}/documents and .../documents/{docType} (data/elnedor.json's documents, filled in
from the application), PUT applications/{id}/issue {"agreeVerificationId","smsCode"}: the right code
issues the loan (status ISSUED).
"""
import itertools

from server import route, data, HttpError, LOCK

APPLICATIONS = {}  # id -> {"user", "iin", "term", "amount", "status"}
_ids = itertools.count(1001)


def signed(req):
    user = req.require_user()
    with LOCK:
        return user, req.state.setdefault("loan_agreements", {})


def phone_of_user(user):
    import auth
    with LOCK:
        return next(p for p, u in auth.USERS.items() if u["id"] == user)


def _conditions(amount):
    cfg = data("elnedor")
    if amount < cfg["min_amount"]:
        return []
    out = []
    for t in cfg["terms"]:
        over = int(round(amount * t["fee"]))
        out.append({"id": "td-%d" % t["term"], "term": t["term"], "currency": "KZT", "overpayment": over,
                    "monthlyPayment": -(-(amount + over) // t["term"]), "productCode": "installment_%d" % t["term"],
                    "partnerCode": cfg["partner_code"]})
    return out


@route("GET", "loan-app/api/v1/loan-conditions")
def loan_conditions(req):
    req.require_user()
    return {"loanConditions": _conditions(req.qint("amount", 0))}


@route("POST", "loan-app/api/v1/applications")
def create_application(req):
    import auth
    user, signings = signed(req)
    b = req.body or {}
    iin = str((b.get("customer") or {}).get("iin") or "")
    if len(iin) != 12 or not iin.isdigit():
        raise HttpError(400, "the IIN must have 12 digits")
    amount = int((b.get("orderDetails") or {}).get("totalSum") or 0)
    term = next((c["term"] for c in _conditions(amount) if c["id"] == b.get("loanConditionId")), None)
    if term is None:
        raise HttpError(400, "no such loan condition for %d" % amount)
    with LOCK:
        agreed = any(e["verification_id"] and e["verification_id"] == b.get("agreeVerificationId") for e in signings.values())
    if not agreed:
        raise HttpError(403, "the agreement was not signed")
    auth.check_code(phone_of_user(user), "agreement", b.get("smsCode"))
    with LOCK:
        app_id = next(_ids)
        APPLICATIONS[app_id] = {"user": user, "iin": iin, "term": term, "amount": amount, "status": "NEW"}
    return {"customerIdentified": _verified_iin(req) == iin, "loanAppId": app_id}


def _application(req):
    user = req.require_user()
    app = APPLICATIONS.get(int(req.params["appId"])) if req.params["appId"].isdigit() else None
    if not app or app["user"] != user:
        raise HttpError(404, "no application %s" % req.params["appId"])
    return app


@route("PUT", "loan-app/api/v1/applications/{appId}/confirm")
def confirm(req):
    app = _application(req)
    with LOCK:
        app["status"] = "CONFIRMED"
    return 204, None


@route("GET", "loan-app/api/v1/applications/{appId}/status")
def status(req):
    app = _application(req)
    with LOCK:
        approved = app["status"] == "CONFIRMED" and app["iin"] not in data("elnedor")["rejected_iins"]
        if app["status"] == "CONFIRMED":
            app["status"] = "APPROVED" if approved else "REJECTED"
    if approved:
        import auth
        try:
            auth.send_code(phone_of_user(app["user"]), "loan_contract")
        except HttpError:
            pass  # a code sent a moment ago stays valid
    return {"status": "SCORING" if app["status"] == "NEW" else app["status"], "comment": None}


def _loan(app):
    c = next(c for c in _conditions(app["amount"]) if c["term"] == app["term"])
    return {"amount": app["amount"], "currency": "KZT", "fee": c["overpayment"], "monthlyPayment": c["monthlyPayment"],
            "overpayment": c["overpayment"], "payType": "annuity", "productType": "installment",
            "productCode": c["productCode"], "term": app["term"]}


@route("GET", "loan-app/api/v1/applications/{appId}")
def application(req):
    app = _application(req)
    with LOCK:
        return {"id": req.params["appId"], "status": "SCORING" if app["status"] in ("NEW", "CONFIRMED") else app["status"],
                "customer": {"iin": app["iin"]}, "loanDetails": _loan(app),
                "orderDetails": {"totalSum": app["amount"]}}


def _approved(req):
    app = _application(req)
    if app["status"] not in ("APPROVED", "ISSUED"):
        raise HttpError(409, "application %s is not approved" % req.params["appId"])
    return app


@route("GET", "loan-app/api/v1/applications/{appId}/documents")
def documents(req):
    _approved(req)
    return {"documents": [{"name": d["name"], "type": t} for t, d in data("elnedor")["documents"].items()]}


@route("GET", "loan-app/api/v1/applications/{appId}/documents/{docType}")
def document(req):
    app = _approved(req)
    doc = data("elnedor")["documents"].get(req.params["docType"])
    if doc is None:
        raise HttpError(404, "no document %s" % req.params["docType"])
    return {"html": doc["html"].format(iin=app["iin"], **_loan(app)), "pdf": None}


@route("PUT", "loan-app/api/v1/applications/{appId}/issue")
def issue(req):
    import auth
    app = _application(req)
    if app["status"] != "APPROVED":
        raise HttpError(409, "application %s is not approved" % req.params["appId"])
    auth.check_code(phone_of_user(app["user"]), "loan_contract", (req.body or {}).get("smsCode"))
    with LOCK:
        app["status"] = "ISSUED"
    return 204, None


def _verified_iin(req):
    import bio_verification as bio
    with LOCK:
        for check in bio.checks(req).values():
            if all(r["status"] == "VERIFIED" for r in bio.results(check)):
                return check["iin"]
    return None


@route("GET", "airba/api/v1/biometry/status")
def biometry_status(req):
    iin = _verified_iin(req)
    return {"customerIin": iin, "verified": iin is not None}
