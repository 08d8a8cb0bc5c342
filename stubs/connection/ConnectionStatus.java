// Stand-in for a sign-in service's connection status (plain).
package connection;

public final class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}
