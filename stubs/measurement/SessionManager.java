// Stand-in for app measurement's session manager (plain).
package measurement;

public final class SessionManager extends UploadComponent {
    public SessionManager(UploadController controller) {
        super(controller);
    }
}
