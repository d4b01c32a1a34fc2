/*
 * Supplies headers as a raw HashMap, so entries are untyped.
 */
package app.analytics;

import java.util.HashMap;

public interface HeaderProvider {

    HashMap getHeaders();
}
