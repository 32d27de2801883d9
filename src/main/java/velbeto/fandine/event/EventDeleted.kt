/*
 * Marker class with no fields; subscribers react only to its type.
 */
package velbeto.fandine.event

class EventDeleted
