"""Stands in for the notification centre's notes: GET gnotes/api/v1/notes and
DELETE gnotes/api/v1/notes/{id} (service.CartItem2, NotesRepositoryImpl).

The notes are the caller's notifications (state "notifications", which other areas append to,
see notifications.py), each given an id and a time when first listed; an unread one has status
"NEW", its source is its note_type. sort=asc gives the oldest first (newest first otherwise).
"""
import time
import uuid

from server import route, HttpError, LOCK


def _notes(req):
    with LOCK:
        items = req.state.setdefault("notifications", [])
        for n in items:
            n.setdefault("id", uuid.uuid4().hex[:12])
            n.setdefault("created_at", time.strftime("%Y-%m-%dT%H:%M:%SZ", time.gmtime()))
        return items


@route("GET", "gnotes/api/v1/notes")
def notes(req):
    req.require_user()
    items = _notes(req)
    ordered = items if req.q("sort") == "asc" else list(reversed(items))
    data = [{"id": n["id"], "title": n["title"], "body": n["body"], "image": n["image"],
             "created_at": n["created_at"], "note_type": n["source"],
             "status": "READ" if n["read"] else "NEW"} for n in ordered]
    return {"count": len(data), "data": data}


@route("DELETE", "gnotes/api/v1/notes/{id}")
def delete_note(req):
    req.require_user()
    items = _notes(req)
    with LOCK:
        kept = [n for n in items if n["id"] != req.params["id"]]
        if len(kept) == len(items):
            raise HttpError(404, "note not found")
        items[:] = kept
    return None
