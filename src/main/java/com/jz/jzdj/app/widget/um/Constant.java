package com.jz.jzdj.app.widget.um;

public final class Constant {
/**
 * 自定义UI类型
 */
public enum UI_TYPE {
    FULL_PORT, // 全屏竖屏UI
    FULL_LAND, // 全屏横屏UI
    DIALOG_PORT, // 弹窗竖屏UI
    DIALOG_LAND, // 弹窗横屏UI
    DIALOG_BOTTOM, // 弹窗UI
    CUSTOM_VIEW, // 自定义UI
    CUSTOM_XML, // 自定义XML
    CUSTOM_GIF, // 自定义GIF
    CUSTOM_MOV, // 自定义视频
    CUSTOM_PIC, // 自定义图片

    /**
     * Adding or reordering constants changes their ordinal values, so anything relying on ordinals
     * must be checked.
     */
    FULL_PORT_PRIVACY, // 竖屏带隐私页
    FULL_LAND_PRIVACY, // 横屏带隐私页
}
}
