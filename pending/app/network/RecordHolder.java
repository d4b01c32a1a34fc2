/*
 * A mutable holder for a list of SpeedSample entries that starts empty.
 */
package app.network;

import java.util.ArrayList;

public final class RecordHolder {
    public ArrayList<SpeedSample> records = new ArrayList<>();
}
