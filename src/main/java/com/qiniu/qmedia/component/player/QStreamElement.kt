/*
 * Immutable description of one stream: its URL, backup URL and referer, user type, URL type,
 * quality, selection flag and render type.
 */
package com.qiniu.qmedia.component.player

class QStreamElement(val userType:String,
                           val urlType:Int,
                           val quality:Int,
                           val url:String,
                           val isSelected:Boolean,
                           val backupUrl:String,
                           val referer:String,
                           val videoRenderType:Int)
