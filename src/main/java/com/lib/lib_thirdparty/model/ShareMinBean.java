/*
 * Serializable mini-app title, description, id and URL, read from "min_bean" and copied into
 * MicroAppInfo.
 */
package com.lib.lib_thirdparty.model;

import java.io.Serializable;

public class ShareMinBean implements Serializable {
    public  String appTitle;
    public  String description;
    public  String appId;
    public  String appUrl;
}
