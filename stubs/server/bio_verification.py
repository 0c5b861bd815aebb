"""Stands in for the biometric check of the identification: airba/api/v1/biometry/... (the app's
BioDataApi and remote.AirbaApi). Per user, a check per session uuid: each photo sent (a document's
front and back, the selfie) is UPLOADED; asked to verify, the check is ON_VERIFICATION for a few polls,
then VERIFIED when the three photos came and the IIN has 12 digits, else NOT_VERIFIED with its reason.
_stub/biometry lists the checks."""
import base64
import binascii
from server import route, data, HttpError, LOCK, STATES

BIO_TYPES = ("ID_CARD_FRONT", "ID_CARD_BACK", "SELFIE")


def checks(req):
    req.require_user()
    with LOCK:
        return req.state.setdefault("biometry", {})


def verdict(check):
    missing = [t for t in BIO_TYPES if t not in check["photos"]]
    if missing:
        return "no photo of " + ", ".join(missing)
    if not (len(check["iin"]) == 12 and check["iin"].isdigit()):
        return "IIN does not match the documents"
    return None


def results(check):
    if not check["asked"]:
        return [{"bioDataType": t, "comment": None, "status": "UPLOADED"} for t in check["photos"]]
    if check["polls"] < data("airba")["checks_before_verdict"]:
        return [{"bioDataType": t, "comment": None, "status": "ON_VERIFICATION"} for t in BIO_TYPES]
    why = verdict(check)
    return [{"bioDataType": t, "comment": why, "status": "NOT_VERIFIED" if why else "VERIFIED"} for t in BIO_TYPES]


def new_check(iin=""):
    return {"iin": iin, "photos": {}, "asked": False, "polls": 0}


@route("POST", "airba/api/v1/biometry/data")
def photo(req):
    st = checks(req)
    check_id, kind = req.body.get("uuid") or "", req.body.get("bioDataType") or ""
    if not check_id:
        raise HttpError(400, "uuid is required")
    try:
        size = len(base64.b64decode(req.body.get("photo") or "", validate=False))
    except (binascii.Error, ValueError):
        raise HttpError(400, "photo is not base64")
    if size == 0:
        raise HttpError(400, "empty photo")
    with LOCK:
        check = st.setdefault(check_id, new_check())
        if check["asked"]:
            raise HttpError(409, "check %s is already being verified" % check_id)
        check["iin"] = str(req.body.get("customerIin") or check["iin"])
        check["photos"][kind] = size
        return {"verificationResults": results(check)}


@route("POST", "airba/api/v1/biometry/verify")
def verify(req):
    st = checks(req)
    check_id = req.body.get("uuid") or ""
    if not check_id:
        raise HttpError(400, "uuid is required")
    with LOCK:
        check = st.setdefault(check_id, new_check())
        check["iin"] = str(req.body.get("customerIin") or check["iin"])
        check["asked"] = True
        check["polls"] += 1
        return {"verificationResults": results(check)}


@route("GET", "airba/api/v1/biometry/{uuid}")
def result(req):
    st = checks(req)
    with LOCK:
        check = st.get(req.params["uuid"])
        if check is None or not check["asked"]:
            raise HttpError(404, "no biometric check %s" % req.params["uuid"])
        check["polls"] += 1
        return {"verificationResults": results(check)}


@route("GET", "_stub/biometry")
def show(req):
    with LOCK:
        return {"checks": [{"uuid": u, "iin": c["iin"], "photos": sorted(c["photos"]), "verdict": (verdict(c) or "VERIFIED") if c["asked"] else None}
                           for st in STATES.values() for u, c in st.get("biometry", {}).items()]}
