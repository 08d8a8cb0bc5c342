// Stand-in for a sign-in service's sign-out task (plain).
package signin;

public class SignOutTask {
    public final Object connection;

    public SignOutTask(Object connection) {
        this.connection = connection;
    }
}
