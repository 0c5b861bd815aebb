"""Stands in for the store's events service (analytics4.AnalyticsApi on weldevio/api/v1/events/, the
the app's provideWeldevioApi): POST weldevio/api/v1/events/{action} with the event's JSON, whose
"event" names it (a client's approved credit: LoanApprovedRequest's ecom_loan_approved with the
banks, the sums, the city, the skus and the application's link). An event whose "event" differs from
the path is refused (400). Events are kept in arrival order, per caller (user/device key).

Stand-in only: GET `_stub/weldevio/events?event=` answers {"events": [...]} - the caller's events
received (optionally of one name), newest last, for tests and for a person driving the app.
"""
from server import route, HttpError, LOCK

KEY = "weldevio_events"


@route("POST", "weldevio/api/v1/events/{action}")
def post_event(req):
    event = req.body
    if not isinstance(event, dict) or event.get("event") != req.params["action"]:
        raise HttpError(400, "event must name the event")
    with LOCK:
        req.state.setdefault(KEY, []).append(event)
    return None


@route("GET", "_stub/weldevio/events")
def events(req):
    name = req.q("event")
    with LOCK:
        return {"events": [e for e in req.state.get(KEY, []) if not name or e.get("event") == name]}
