/* Stand-in for ImagePicker's ImageItem (com.lzy.widget:imagepicker, refused by the registry): a picked image. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
}
