"""Stands in for REES46's tracking of the SDK's pushes: POST track/clicked {"did", "code"} (the SDK's
stand-in in stubs/libs/rees46 sends it when the user opens one of its pushes) keeps the push's code
for that device (the SDK's did). Stand-in only: GET `_stub/rees46/clicked?did=` answers the codes of
the device's opened pushes, in order.
"""
from server import route, state_for, HttpError, LOCK


@route("POST", "track/clicked")
def clicked(req):
    did, code = req.body.get("did"), req.body.get("code")
    if not did or not code:
        raise HttpError(400, "did and code are required")
    with LOCK:
        state_for("device:" + did).setdefault("rees_clicked", []).append(code)
    return {"status": "success"}


@route("GET", "_stub/rees46/clicked")
def clicked_codes(req):
    did = req.q("did")
    if not did:
        raise HttpError(400, "did is required")
    with LOCK:
        return {"clicked": list(state_for("device:" + did).get("rees_clicked", []))}
