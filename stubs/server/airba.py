"""Stands in for the Airba instalment service: airba/api/v1/agreements/... and /employees/...
(remote.AirbaApi; its /biometry/... is bio_verification.py). Per user: the agreement offered for an
order, its signing (all the offer's agreements must be accepted) and verifying."""
import uuid
from server import route, data, HttpError, LOCK


def airba_state(req):
    req.require_user()
    with LOCK:
        return req.state.setdefault("airba", {"signed": {}, "checks": {}})


@route("GET", "airba/api/v1/agreements/{orderId}")
def agreement(req):
    st = airba_state(req)
    cfg = data("airba")["agreement"]
    order = req.params["orderId"]
    return {"id": "agr-" + order, "code": cfg["code"], "duration": cfg["duration"], "agreements": cfg["agreements"]}


@route("POST", "airba/api/v1/agreements/sign")
def sign(req):
    st = airba_state(req)
    wanted = {a["code"] for a in data("airba")["agreement"]["agreements"]}
    given = {c for c in (req.body.get("agreements") or []) if c}
    if req.body.get("specification_code") != data("airba")["agreement"]["code"]:
        raise HttpError(400, "unknown specification")
    if not wanted <= given:
        raise HttpError(400, "agreements not accepted: " + ", ".join(sorted(wanted - given)))
    sign_id = uuid.uuid4().hex
    with LOCK:
        st["signed"][sign_id] = False
    return {"sign_agreement_id": sign_id}


@route("POST", "airba/api/v1/agreements/verify")
def verify(req):
    st = airba_state(req)
    sign_id = req.body.get("sign_agreement_id")
    with LOCK:
        if sign_id not in st["signed"]:
            raise HttpError(404, "agreement %s was not signed" % sign_id)
        st["signed"][sign_id] = True
    return {"verification_id": "ver-" + sign_id}


@route("GET", "airba/api/v1/employees/{orderId}")
def employee(req):
    user = req.require_user()
    import auth
    with LOCK:
        phones = [p for p, u in auth.USERS.items() if u["id"] == user]
    for e in data("airba")["employees"]:
        if e["phone"][-10:] in phones:
            return {"iin": e["iin"]}
    raise HttpError(404, "not an employee")
