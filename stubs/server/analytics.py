"""Stands in for the store's in-house analytics endpoint (analytics4.AnalyticsApi.postEvent):
POST analytics/api/v1/events/{action} with the event's JSON (tdid, session_id, action_code,
affiliation and the event's parameters). An event whose action_code differs from the path, or
without one, is refused (400). Events are kept in arrival order, per caller (user/device key).

Stand-in only: GET `_stub/analytics/events?action=` answers {"events": [...]} - every event
received (optionally of one action), newest last, for tests and for a person driving the app.
"""
import time

from server import route, HttpError, LOCK

EVENTS = []


@route("POST", "analytics/api/v1/events/{action}")
def post_event(req):
    action = req.params["action"]
    event = req.body
    if not isinstance(event, dict) or event.get("action_code") != action:
        raise HttpError(400, "action_code must name the event")
    with LOCK:
        EVENTS.append(dict(event, _key=req.key, _received=time.time()))
    return None


@route("GET", "_stub/analytics/events")
def events(req):
    action = req.q("action")
    with LOCK:
        return {"events": [e for e in EVENTS if not action or e.get("action_code") == action]}
