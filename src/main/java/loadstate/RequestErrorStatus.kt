package loadstate

/** A failed request of a com.lib screen's view model: its tag (the request's path) and the error. */
class RequestErrorStatus(val requestCode: String, val errorCode: Int, val errorMessage: String)
