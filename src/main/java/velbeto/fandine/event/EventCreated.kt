/*
 * Marker class with no fields, so its type alone is the message.
 */
package velbeto.fandine.event

class EventCreated
