// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package pro.userx.server.model.request;

/** A parameter of the client: its name and value. */
public final class ClientParamsRequest {
    private final String firstArg, secondArg;

    public ClientParamsRequest(String firstArg, String secondArg) {
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    public String getFirstArg() { return firstArg; }

    public String getSecondArg() { return secondArg; }
}
