// Stand-in for app measurement's upload alarm.
package measurement;

public final class UploadAlarm {
    public final UploadController controller;

    public UploadAlarm(UploadController controller) {
        this.controller = controller;
    }
}
