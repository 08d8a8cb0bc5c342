// Stand-in for a sign-in service's API client (plain): keeps whether it is connected, why it disconnected, and the last status.
package clients;

import connection.ConnectionStatus;

public class ApiClient {
    public boolean connected;
    public String disconnectReason;
    public ConnectionStatus lastStatus;

    public void disconnect(String reason) {
        connected = false;
        disconnectReason = reason;
    }

    public void onConnectionResult(ConnectionStatus status) {
        lastStatus = status;
    }
}
