// Stand-in for app measurement's upload tracker (plain).
package uploadwork;

import measurement.UploadController;

public final class UploadTracker {
    public final UploadController controller;

    public UploadTracker(UploadController controller) {
        this.controller = controller;
    }
}
