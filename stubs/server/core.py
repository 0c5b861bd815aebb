"""Stands in for the session and device services the app's core calls: token refresh
(refresh.RefreshApi, on the auth host: `auth/api/v1/token/refresh`, also under `sso/` as the test
environments' auth host names it), device registration (app.remote.api.DeviceApi:
`user-profile/api/v1/profile/devices`) and the push delivery callback (`notificator/api/v1/push`).

Token pairs: issue_tokens(user_id) gives a new access and refresh token and records both; the auth
area calls it when a user signs in. A refresh token is good for one refresh: it answers a new pair
and stops working; an unknown one answers 401, which signs the app's user out.
"""
import secrets
import time

from server import LOCK, TOKENS, HttpError, route

REFRESH = {}   # refresh token -> user id
PUSH_STATUSES = []  # delivery reports, newest last


def issue_tokens(user_id):
    """A new token pair for the user (RefreshTokenResponse's fields)."""
    access, refresh = secrets.token_hex(16), secrets.token_hex(16)
    with LOCK:
        TOKENS[access] = user_id
        REFRESH[refresh] = user_id
    return {"access_token": access, "refresh_token": refresh, "status": "ok"}


def _refresh(req):
    token = (req.body.get("refreshToken") or "").strip()
    if not req.body.get("clientID"):
        raise HttpError(400, "clientID is required")
    with LOCK:
        user = REFRESH.pop(token, None)
    if user is None:
        raise HttpError(401, "refresh token is invalid or expired")
    return issue_tokens(user)


@route("POST", "auth/api/v1/token/refresh")
def refresh(req):
    return _refresh(req)


@route("POST", "sso/auth/api/v1/token/refresh")
def refresh_sso(req):
    return _refresh(req)


@route("POST", "user-profile/api/v1/profile/devices")
def register_device(req):
    device_id = (req.body.get("id") or "").strip()
    if not device_id:
        raise HttpError(400, "id is required")
    devices = req.state.setdefault("devices", {})
    devices[device_id] = {"id": device_id, "os": req.body.get("os") or "android",
                          "registered_at": int(time.time())}
    return None


@route("DELETE", "user-profile/api/v1/profile/devices/{id}")
def delete_device(req):
    devices = req.state.setdefault("devices", {})
    if devices.pop(req.params["id"], None) is None:
        raise HttpError(404, "no such device")
    return None


@route("PUT", "notificator/api/v1/push")
def push_status(req):
    body = req.body
    missing = [k for k in ("destination", "end_time", "message_id", "status") if not body.get(k)]
    if missing:
        raise HttpError(400, "missing " + ", ".join(missing))
    with LOCK:
        PUSH_STATUSES.append({k: body[k] for k in ("destination", "end_time", "message_id", "status")})
    return None


@route("GET", "_stub/push")
def push_statuses(req):
    """Stand-in only: the delivery reports received, oldest first."""
    with LOCK:
        return {"statuses": list(PUSH_STATUSES)}
