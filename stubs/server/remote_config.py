"""Stands in for Firebase Remote Config's config service: POST v1/projects/{project}/namespaces/{namespace}:fetch
(the app's Remote Config stand-in, stubs/libs/tn, fetches the "firebase" namespace). The parameters are in
data/remote_config.json by namespace, each value a string as the service sends it.
"""
from server import data, route, HttpError


@route("POST", "v1/projects/{project}/namespaces/{namespace_action}")
def fetch(req):
    namespace, _, action = req.params["namespace_action"].partition(":")
    if action != "fetch":
        raise HttpError(404, "unknown action " + action)
    entries = data("remote_config").get("namespaces", {}).get(namespace)
    if not entries:
        return {"state": "NO_TEMPLATE"}
    return {"entries": entries, "state": "UPDATE"}
