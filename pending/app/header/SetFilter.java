/*
 * Implements BaseSetFilter's checks with plain HashSet lookups: isInSet tests the given set, and
 * isAllowed tests the allowed set given to the constructor.
 */
package app.header;

import java.util.HashMap;
import java.util.HashSet;

public final class SetFilter extends BaseSetFilter {
    public SetFilter(HashSet<String> allowed, HashMap<String, HashSet<String>> aliases) {
        super(allowed, aliases);
    }

    @Override
    public final boolean isInSet(HashSet<String> set, String item) {
        return set.contains(item);
    }

    @Override
    public final boolean isAllowed(String item) {
        return allowed.contains(item);
    }
}
