/*
 * Implements the library's ISpeedRecordOld, exposing start and end times as public fields.
 */
package app.network;

import com.bytedance.vcloud.networkpredictor.ISpeedRecordOld;

public final class SpeedRecord implements ISpeedRecordOld {
    public long startTime;
    public long endTime;
}
