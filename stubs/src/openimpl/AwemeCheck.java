/*
 * Stand-in for the Douyin OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served; the app names
 * renamed copies of its classes): the check for the Douyin app. The app isn't
 * rebuilt: its stand-in share screen (com.ss.android.ugc.aweme.share.SystemShareActivity) is always there.
 */
package openimpl;

public class AwemeCheck {
    public boolean isAppInstalled() {
        return true;
    }

    public boolean isAppSupportShare() {
        return isAppInstalled();
    }

    public String getRemoteAuthEntryActivity() {
        return "openauthorize.AwemeAuthorizedActivity";
    }
}
