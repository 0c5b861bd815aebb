"""Stands in for the notification centre: gnotes/api/v1/notifications (app.remote.api.NotificationApi).

The caller's notifications live in its state under "notifications" (a list of
{"source", "title", "body", "image", "link", "read"}; other areas append to it, e.g. an order's
status change). Answers them grouped by source (the app that sent them), newest first, a page of
each group, with the group's unread count; mark_as_read=true marks the answered ones read.
"""
from server import route, LOCK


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
                                   "link": n["link"], "link_data": None, "rees_link": None} for n in shown],
            })
    return answer
