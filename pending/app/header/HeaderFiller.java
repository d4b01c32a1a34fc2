/*
 * Fills a JSON header object in one of two ways, chosen by the kind that each constructor sets.
 * Kind 0 reads locale and time zone data through a Context. Kind 1 copies stored ids and a
 * register time from a DeviceStore's SharedPreferences. The source field is cast to match the
 * kind, and fill returns true in both branches.
 */
package app.header;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import util.StringBuilders;

public final class HeaderFiller extends BaseFiller {
    // 0: locale and time zone fields from a Context; 1: stored device ids from a DeviceStore
    public final int kind;
    public final Object source;

    /**
     * Picks the locale and time zone branch of fill and passes true, true to BaseFiller.
     */
    public HeaderFiller(Context appContext) {
        super(true, true);
        this.kind = 0;
        this.source = appContext;
    }

    @Override
    public final boolean fill(JSONObject header) throws JSONException {
        switch (this.kind) {
            case 0: {
                Locale locale = ((Context) this.source).getResources().getConfiguration().locale;
                JsonUtil.put(header, "language", locale.getLanguage());

                // Integer division truncates toward zero, so a raw offset of +5:30 (19,800,000 ms)
                // gives 5, which is then clamped to the range -12 to 12.
                int zoneOffsetHours = TimeZone.getDefault().getRawOffset() / 3600_000;
                if (zoneOffsetHours < -12) {
                    zoneOffsetHours = -12;
                }
                zoneOffsetHours = Math.min(zoneOffsetHours, 12);
                header.put("timezone", zoneOffsetHours);

                JsonUtil.put(header, "region", Locale.getDefault().getCountry());

                Calendar calendar = Calendar.getInstance();
                TimeZone timeZone = calendar.getTimeZone();
                JsonUtil.put(header, "tz_name", timeZone.getID());
                // Unlike timezone, this includes daylight saving at the current instant and is in
                // seconds: one hour ahead gives 3600.
                header.put("tz_offset", (timeZone.getOffset(System.currentTimeMillis()) / 1000));

                return true;
            }
            default: {
                SharedPreferences prefs = ((DeviceStore) this.source).prefs;
                String deviceId = prefs.getString("bd_did", null);
                JsonUtil.put(header, "bd_did", deviceId);
                String installId = prefs.getString("install_id", null);
                DeviceStore store = (DeviceStore) this.source;
                // The key is suffixed with the config's aid, so each aid keeps its own ssid.
                String ssid = prefs.getString(StringBuilders.of("ssid_").append(store.config.getAid()).toString(), null);
                JsonUtil.put(header, "install_id", installId);
                JsonUtil.put(header, "ssid", ssid);

                // The stored register time is only reported while all ids are present; otherwise it is cleared.
                long registerTime = 0L;
                long storedRegisterTime = prefs.getLong("register_time", 0L);
                // && binds tighter than ||, so a stored time of zero always takes this branch and
                // is reported as 0.
                if (StringUtil.isNotEmpty(installId)
                        && (StringUtil.isNotEmpty(null) || StringUtil.isNotEmpty(deviceId))
                        && StringUtil.isNotEmpty(ssid)
                        || storedRegisterTime == 0L) {
                    registerTime = storedRegisterTime;
                } else {
                    ((DeviceStore) this.source).prefs.edit().putLong("register_time", 0L).apply();
                }
                header.put("register_time", registerTime);
                return true;
            }
        }
    }

    /**
     * Picks the stored-id branch and uses BaseFiller's no-argument constructor instead of (true,
     * true).
     */
    public HeaderFiller(DeviceStore store) {
        super();
        this.kind = 1;
        this.source = store;
    }
}
