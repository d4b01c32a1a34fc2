/*
 * Supplies string key-value parameters as a map on request.
 */
package app.analytics;

import java.util.Map;

public interface ParamsProvider {

    Map<String, String> getParams();
}
