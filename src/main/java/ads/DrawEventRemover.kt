package ads

import event.DrawEvent
import event.EventCenter

/** Removes a draw feed's event handler from EventCenter (it equals the registrar of the same handler). */
class DrawEventRemover(handler: (DrawEvent) -> Unit) : EventCenter.Listener(handler)
