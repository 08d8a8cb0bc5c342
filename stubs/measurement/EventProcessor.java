// Stand-in for app measurement's event processor (plain).
package measurement;

public final class EventProcessor extends UploadComponent {
    public EventProcessor(UploadController controller, int unused) {
        super(controller);
    }
}
