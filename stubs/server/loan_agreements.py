"""Stands in for the loan service's agreements (loan-app/api/v1/agreements/..., service.CheckoutService):
an agreement by its code (data/loan_agreements.json), its signing (all its agreements accepted), its
verifying, which sends an SMS code to the user's phone (auth's outbox, purpose "agreement"), and the
code's check (verify-token), which confirms the signed agreement."""
import uuid
import auth
from server import route, data, HttpError, LOCK


def signed(req):
    user = req.require_user()
    with LOCK:
        return user, req.state.setdefault("loan_agreements", {})


@route("GET", "loan-app/api/v1/agreements/{code}")
def agreement(req):
    signed(req)
    spec = data("loan_agreements").get(req.params["code"])
    if spec is None:
        raise HttpError(404, "no agreement %s" % req.params["code"])
    return spec


@route("POST", "loan-app/api/v1/agreements/sign")
def sign(req):
    _, st = signed(req)
    spec = data("loan_agreements").get(req.body.get("specification_code") or "")
    if spec is None:
        raise HttpError(400, "unknown specification")
    missing = {a["code"] for a in spec["agreements"]} - {c for c in (req.body.get("agreements") or []) if c}
    if missing:
        raise HttpError(400, "agreements not accepted: " + ", ".join(sorted(missing)))
    sign_id = uuid.uuid4().hex
    with LOCK:
        st[sign_id] = {"verification_id": None, "confirmed": False}
    return {"sign_agreement_id": sign_id}


def phone_of_user(user):
    with LOCK:
        return next(p for p, u in auth.USERS.items() if u["id"] == user)


@route("POST", "loan-app/api/v1/agreements/verify")
def verify(req):
    user, st = signed(req)
    entry = st.get(req.body.get("sign_agreement_id") or "")
    if entry is None:
        raise HttpError(404, "agreement %s was not signed" % req.body.get("sign_agreement_id"))
    auth.send_code(phone_of_user(user), "agreement")
    with LOCK:
        entry["verification_id"] = "ver-" + uuid.uuid4().hex
        return {"verification_id": entry["verification_id"]}


@route("POST", "loan-app/api/v1/agreements/verify-token")
def verify_token(req):
    user, st = signed(req)
    with LOCK:
        entry = next((e for e in st.values() if e["verification_id"] and e["verification_id"] == req.body.get("verification_id")), None)
    if entry is None:
        raise HttpError(404, "no verification %s" % req.body.get("verification_id"))
    auth.check_code(phone_of_user(user), "agreement", req.body.get("token"))
    with LOCK:
        entry["confirmed"] = True
    return {}
