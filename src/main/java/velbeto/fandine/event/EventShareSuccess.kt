/*
 * An empty class whose type alone serves as the signal.
 */
package velbeto.fandine.event

class EventShareSuccess
