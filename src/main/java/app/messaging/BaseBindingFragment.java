package app.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * The cloud messaging RPC client's bookkeeping that its continuation and listeners use: how many requests were made, and the requests waiting for a reply, by id.
 */
public class BaseBindingFragment {
    public static int requestCount;
    public final Map<String, Object> pendingRequests = new HashMap<>();
}
