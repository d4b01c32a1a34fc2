package event

/** An event that EventCenter hands to the draw feed's listeners. */
abstract class DrawEvent
