package eventtype

import event.DrawEvent

/** Whether the draw feed can now be shown. */
open class VisibilityEvent(val visible: Boolean) : DrawEvent()
