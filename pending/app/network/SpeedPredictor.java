/*
 * Contract for a network speed predictor that takes samples as a size and time pair, or as an
 * old-style record or a string with a name-to-integer map, and reports speed bounds, indexed
 * speeds, top keys and result collections.
 */
package app.network;

import com.bytedance.vcloud.networkpredictor.ISpeedRecordOld;
import com.bytedance.vcloud.networkpredictor.SpeedPredictorResultCollection;

import java.util.ArrayList;
import java.util.Map;

public interface SpeedPredictor {
    float getMaxSpeed();

    float getMinSpeed();

    SpeedPredictorResultCollection getHistoryResults();

    SpeedPredictorResultCollection getPredictionResults();

    float getSpeedAt(int index);

    ArrayList<String> getTopSpeedKeys(int count);

    void update(long size, long time);

    void update(ISpeedRecordOld record, Map<String, Integer> map);

    void update(String data, Map<String, Integer> map);
}
