package app.ad

/**
 * The older player's (ShortVideoActivity) slot for an ad loader; it loads through TTAdNative, so nothing
 * creates one.
 */
class AdLoader
