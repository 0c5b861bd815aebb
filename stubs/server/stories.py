"""Stands in for the main page stories (the stories SDK's content, for its stand-in in stubs/libs):
stories/api/v1/stories lists them with the caller's viewed marks, stories/api/v1/stories/{id}/view
marks one viewed for the caller (user or device).
"""
from server import data, route, HttpError, image_url


@route("GET", "stories/api/v1/stories")
def stories(req):
    viewed = req.state.get("viewed_stories", [])
    out = [{"id": s["id"], "name": s["name"], "avatar": image_url(req, s["image"]), "viewed": s["id"] in viewed,
            "slides": [{"id": sl["id"], "image": image_url(req, sl["image"]), "button": sl["button"]}
                       for sl in s["slides"]]} for s in data("stories")]
    # Stories not yet viewed come first, as the stories strip shows them.
    return {"stories": sorted(out, key=lambda s: s["viewed"])}


@route("POST", "stories/api/v1/stories/{id}/view")
def view(req):
    if req.params["id"] not in {s["id"] for s in data("stories")}:
        raise HttpError(404, "story %s not found" % req.params["id"])
    viewed = req.state.setdefault("viewed_stories", [])
    if req.params["id"] not in viewed:
        viewed.append(req.params["id"])
    return {"id": req.params["id"], "viewed": True}
