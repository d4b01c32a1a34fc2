/*
 * Holds a user action record of session and viewing data in mutable fields, with matching getters
 * and setters and no further logic. Strings default to empty, so getters return non-null until a
 * setter stores null. Timestamps are longs and durations are ints. Two fields start at non-zero
 * values, which a caller that never sets them will read back unchanged.
 */
package com.jz.jzdj.data.response.action;

/**
 * desc   : 用户行为
 */
public class UserActionBean {

    private String uid = "";
    private String link_id = "";
    private String register_time = "";
    private String open_time = "";
    /**
     * login_timestamp and logout_time_stamp are the only long fields. Their names place the
     * underscores differently, and the accessor names follow that.
     */
    private long login_timestamp = 0;
    private long logout_time_stamp = 0L;
    /**
     * duration and stay_duration are ints with no unit or range checks; values are stored as
     * given.
     */
    private int duration = 0;
    private int stay_duration = 0;
    /**
     * scene starts at 2, whereas TheaterActionBean leaves its scene at 0.
     */
    private int scene = 2;
    private String created_time = "";
    private String created_at = "";
    private String device_type = "";
    /**
     * video_record starts at 1 rather than 0.
     */
    private int video_record = 1;

    public String getCreated_at() {
        return created_at;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getDevice_type() {
        return device_type;
    }

    public int getDuration() {
        return duration;
    }

    public String getLink_id() {
        return link_id;
    }

    public long getLogin_timestamp() {
        return login_timestamp;
    }

    public long getLogout_time_stamp() {
        return logout_time_stamp;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getRegister_time() {
        return register_time;
    }

    public int getScene() {
        return scene;
    }

    public int getStay_duration() {
        return stay_duration;
    }

    public String getUid() {
        return uid;
    }

    public int getVideo_record() {
        return video_record;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLink_id(String link_id) {
        this.link_id = link_id;
    }

    public void setLogin_timestamp(long login_timestamp) {
        this.login_timestamp = login_timestamp;
    }

    public void setLogout_time_stamp(long logout_time_stamp) {
        this.logout_time_stamp = logout_time_stamp;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setStay_duration(int stay_duration) {
        this.stay_duration = stay_duration;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideo_record(int video_record) {
        this.video_record = video_record;
    }
}
