package helper

/** The shared helper that CommonUtils keeps. */
class HelperImpl
