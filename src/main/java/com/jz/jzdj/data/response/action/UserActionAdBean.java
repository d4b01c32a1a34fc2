/*
 * Carries one ad-related user action record: identifiers, link data, the exposure, click and
 * complete counters, and the ecpm value. Each String field starts as an empty string and each int
 * starts at 0. A new instance therefore returns no null from any getter until a setter is given
 * null, and no setter rejects null. There is no logic beyond storing and returning values.
 */
package com.jz.jzdj.data.response.action;

public class UserActionAdBean {

    private String link_id = "";
    private String ad_id = "";
    /**
     * type, slot and the three counters below are plain ints with no range checks; any value,
     * including a negative one, is stored as given.
     */
    private int type = 0;
    private int slot = 0;
    private int exposure = 0;
    private int click = 0;
    private int complete = 0;
    private String uid = "";
    private String created_time = "";
    private String created_at = "";
    private String desc = "";
    private String link_name = "";
    private String register_time = "";

    /**
     * id and eventType use camelCase names, unlike the underscored fields above, so their
     * accessors are getId and getEventType.
     */
    private int id = 0;
    private int eventType = 0;

    /**
     * 价格
     */
    private int ecpm = 0;

    private String push_id = "";

    public String getAd_id() {
        return ad_id;
    }

    public int getClick() {
        return click;
    }

    public int getComplete() {
        return complete;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getDesc() {
        return desc;
    }

    public int getEcpm() {
        return ecpm;
    }

    public int getEventType() {
        return eventType;
    }

    public int getExposure() {
        return exposure;
    }

    public int getId() {
        return id;
    }

    public String getLink_id() {
        return link_id;
    }

    public String getLink_name() {
        return link_name;
    }

    public String getPush_id() {
        return push_id;
    }

    public String getRegister_time() {
        return register_time;
    }

    public int getSlot() {
        return slot;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Setters store their argument as is; passing null here makes getAd_id return null despite the
     * empty default.
     */
    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * ecpm is an int, so any fractional price must be rounded or scaled before it is set.
     */
    public void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setExposure(int exposure) {
        this.exposure = exposure;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink_id(String link_id) {
        this.link_id = link_id;
    }

    public void setLink_name(String link_name) {
        this.link_name = link_name;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
