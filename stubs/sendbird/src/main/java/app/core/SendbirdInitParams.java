// Stand-in for the Sendbird UIKit (not served by any registry): what the app hands the UIKit at
// init: the app id, the user's access token and profile, and the init callback.
package app.core;

public interface SendbirdInitParams {
    String getApiKey();

    String getAccessToken();

    TextProvider getUserProvider();

    SendbirdConnectionCallback getConnectionCallback();
}
