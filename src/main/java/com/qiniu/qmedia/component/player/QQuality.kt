/*
 * Immutable holder of a user type, a URL type and a quality.
 */
package com.qiniu.qmedia.component.player

class QQuality(val userType:String, val urlType:QURLType, val quality:Int) {
}
