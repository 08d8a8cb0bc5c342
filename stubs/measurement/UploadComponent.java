// Stand-in for app measurement's upload component base: counts itself in its controller, built and then initialized.
package measurement;

public abstract class UploadComponent extends Component {
    public final UploadController controller;

    protected UploadComponent(UploadController controller) {
        super(controller.host);
        this.controller = controller;
        controller.componentsExpected++;
    }

    @Override
    public void initialize() {
        super.initialize();
        controller.componentsInitialized++;
    }
}
