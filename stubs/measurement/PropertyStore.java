// Stand-in for app measurement's property store (plain).
package measurement;

public final class PropertyStore extends UploadComponent {
    public PropertyStore(UploadController controller) {
        super(controller);
    }
}
