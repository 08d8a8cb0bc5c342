// Stand-in for a sign-in service's client connection (plain).
package apiclient;

import clients.ApiClient;

public class ClientConnection {
    public final ApiClient client;

    public ClientConnection(ApiClient client) {
        this.client = client;
    }

    public void handleConnected() {
        client.connected = true;
    }
}
