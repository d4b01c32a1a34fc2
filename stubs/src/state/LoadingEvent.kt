/*
 * Stand-in for MvvmHelper's loading entity (the app names it state.LoadingEvent): show or hide the loading
 * of a request, as dialog (1), page (2) or custom (3).
 */
package state

class LoadingEvent(
    @JvmField val loadingType: Int,
    @JvmField val loadingMessage: String,
    @JvmField val isShow: Boolean,
    @JvmField val requestCode: String,
    @JvmField val cancelAction: (() -> Unit)? = null,
)
