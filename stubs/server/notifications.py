"""Stands in for the notification centre: gnotes/api/v1/notifications (app.remote.api.NotificationApi).

The caller's notifications live in its state under "notifications" (a list of
{"source", "title", "body", "image", "link", "read"}; other areas append to it, e.g. an order's
status change). Answers them grouped by source (the app that sent them), newest first, a page of
each group, with the group's unread count; mark_as_read=true marks the answered ones read. A link
to the store's site comes with its link_data, what the store's link resolver (linker.py) makes of it.

Stand-in only (the sender's side): POST `_stub/notifications` {"source", "title", "body", "link"?,
"image"?} gives the caller a new unread notification.
"""
from server import route, LOCK, HttpError
from linker import resolve


def add(state, source, title, body, link=None, image=None):
    """Gives the owner of state a new unread notification from source."""
    with LOCK:
        state.setdefault("notifications", []).append(
            {"source": source, "title": title, "body": body, "image": image, "link": link, "read": False})


@route("GET", "gnotes/api/v1/notifications")
def notifications(req):
    page = max(req.qint("page", 1), 1)
    size = max(req.qint("page_size", 20), 1)
    source = req.q("source")
    mark = req.q("mark_as_read", "false") == "true"
    with LOCK:
        items = list(reversed(req.state.get("notifications", [])))
        groups = {}
        for n in items:
            if source and n["source"] != source:
                continue
            groups.setdefault(n["source"], []).append(n)
        answer = []
        for name, group in groups.items():
            unread = sum(1 for n in group if not n["read"])
            shown = group[(page - 1) * size: page * size]
            if mark:
                for n in shown:
                    n["read"] = True
            answer.append({
                "source": name,
                "unread_count": unread,
                "notifications": [{"title": n["title"], "body": n["body"], "image": n["image"],
                                   "link": n["link"], "link_data": resolve(n["link"]) if n["link"] and name == "lanvotia" else None,
                                   "rees_link": None} for n in shown],
            })
    return answer


@route("POST", "_stub/notifications")
def send(req):
    body = req.body
    if not body.get("source") or not body.get("title"):
        raise HttpError(400, "source and title are required")
    add(req.state, body["source"], body["title"], body.get("body") or "", body.get("link"), body.get("image"))
    return {}
