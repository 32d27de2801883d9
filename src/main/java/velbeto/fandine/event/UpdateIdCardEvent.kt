/*
 * Marker class with no fields; only its type carries meaning.
 */
package velbeto.fandine.event

class UpdateIdCardEvent
