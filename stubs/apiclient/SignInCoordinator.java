// Stand-in for a sign-in service's coordinator (plain), whose listener gets the connection result.
package apiclient;

import clients.ApiClient;

public class SignInCoordinator {
    public final ApiClient resultListener;

    public SignInCoordinator(ApiClient resultListener) {
        this.resultListener = resultListener;
    }
}
