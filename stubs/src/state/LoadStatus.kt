/*
 * Stand-in for MvvmHelper's request-status entity (the app names it state.LoadStatus): which request failed
 * (requestCode), how, whether it was a refresh, and how its loading was shown (loadingType).
 */
package state

class LoadStatus(
    @JvmField val requestCode: String,
    @JvmField val errorCode: Int,
    @JvmField val errMessage: String,
    @JvmField val isRefresh: Boolean,
    @JvmField val loadingType: Int,
)
