"""Stands in for the session recorder's server (the UserX SDK's, app/monitor's UploadSessionTask):
POST `api/uploadSessionV2` takes a batch of recorded sessions' events (the sessions' meta.stream files
back to back, one JSON event a line; headers Api-Key, StreamName, AppPackage, DeviceId) and keeps it
under its key; it takes no video (`canUploadVideo` false), so the SDK sends none.

GET `_stub/userx/sessions`: the batches received, by Api-Key.
"""
import json

from server import LOCK, HttpError, route

BATCHES = {}  # Api-Key -> list of batches received


@route("POST", "api/uploadSessionV2")
def upload_session(req):
    key = req.headers.get("Api-Key")
    if not key:
        raise HttpError(401, "no Api-Key")
    try:
        events = [json.loads(line) for line in req.raw.decode("utf-8").splitlines() if line.strip()]
    except ValueError:
        return {"status": "ERR"}
    with LOCK:
        BATCHES.setdefault(key, []).append({
            "streams": (req.headers.get("StreamName") or "").split(","),
            "appPackage": req.headers.get("AppPackage"),
            "events": events,
        })
    return {"status": "OK", "data": {"canUploadVideo": False}}


@route("GET", "_stub/userx/sessions")
def sessions(req):
    with LOCK:
        return BATCHES
