// Stand-in for app measurement's app info that its service is sent.
package measurement;

public final class AppInfo {
    public final String packageName;
    public final boolean full;

    public AppInfo(String packageName, boolean full) {
        this.packageName = packageName;
        this.full = full;
    }
}
