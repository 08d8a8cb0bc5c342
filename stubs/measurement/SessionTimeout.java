// Stand-in for app measurement's session time-out.
package measurement;

public final class SessionTimeout {
    public boolean stopped;

    public void stop() {
        stopped = true;
    }
}
