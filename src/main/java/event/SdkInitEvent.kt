package event

import eventtype.VisibilityEvent

/** The content SDK finished its init: the draw feed can be shown when it succeeded. */
class SdkInitEvent(val success: Boolean) : VisibilityEvent(success)
