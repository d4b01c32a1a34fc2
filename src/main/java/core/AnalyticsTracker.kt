package core

import android.app.Application

/**
 * Holds the application for the start-up code that runs before anything else can hand it on.
 */
object AnalyticsTracker {
    lateinit var app: Application
}
