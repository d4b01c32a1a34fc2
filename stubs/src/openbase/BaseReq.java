/* Stand-in for the Douyin OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served; the app names
 * renamed copies of its classes): a request to Douyin. */
package openbase;

public abstract class BaseReq {
    public abstract int getType();
}
