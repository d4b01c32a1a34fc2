/*
 * Serializable holder of four public mini-app strings: title, description, id and URL.
 */
package com.lib.lib_thirdparty.model;

import java.io.Serializable;

public class ShareBean implements Serializable {
    public  String appTitle;
    public  String description;
    public  String appId;
    public  String appUrl;
}
