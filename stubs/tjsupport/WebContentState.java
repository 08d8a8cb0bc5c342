// Stand-in for the ad SDK's web content state: whether the content still waits for its callback.
package tjsupport;

public class WebContentState {
    public boolean waitingForCallback;
}
