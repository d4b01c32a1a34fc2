/*
 * Holds one theater action record as plain mutable fields, each with a getter and setter and no
 * validation or logic. Accessor names keep the underscored field names, such as getTheater_id.
 * String fields start as null here, unlike the empty-string defaults in the other action beans, so
 * callers reading uid, name or the time fields must allow for null.
 */
package com.jz.jzdj.data.response.action;

public class TheaterActionBean {

    private String uid;
    private String created_at;
    private String created_time;
    private int duration;
    private String name;
    private int num;
    /**
     * The explicit 0 matches the int default; num, duration, scene and theater_id also start at 0.
     */
    private int complete = 0;
    private int scene;
    private int theater_id;

    public int getComplete() {
        return complete;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCreated_time() {
        return created_time;
    }

    public int getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getScene() {
        return scene;
    }

    public int getTheater_id() {
        return theater_id;
    }

    public String getUid() {
        return uid;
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

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setTheater_id(int theater_id) {
        this.theater_id = theater_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
