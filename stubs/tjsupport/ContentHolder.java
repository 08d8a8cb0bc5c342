// Stand-in for the ad SDK's content holder: the content it shows and the state of that content.
package tjsupport;

public class ContentHolder {
    public Object content;
    public WebContentState contentState;
}
