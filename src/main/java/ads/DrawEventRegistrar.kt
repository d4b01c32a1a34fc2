package ads

import event.DrawEvent
import event.EventCenter

/** Registers a draw feed's event handler with EventCenter. */
class DrawEventRegistrar(handler: (DrawEvent) -> Unit) : EventCenter.Listener(handler)
