/*
 * Stand-in for the Google sign-in service behind com.google.android.gms.auth.GoogleAuthUtil, which
 * GoogleAccountCredential asks for an OAuth token before each YouTube request (on a device it is
 * answered by Google Play services). A Robolectric shadow: a test names it in
 * @Config(shadows = GoogleSignInStandIn.class, instrumentedPackages = "com.google.android.gms.auth").
 * It hands every account the same kind of token and checks nothing.
 */
package stubs.youtube;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleAuthUtil.class)
public class GoogleSignInStandIn {

    @Implementation
    public static String getToken(Context context, String accountName, String scope) {
        return "token-" + accountName;
    }

    @Implementation
    public static void clearToken(Context context, String token) {
    }
}
