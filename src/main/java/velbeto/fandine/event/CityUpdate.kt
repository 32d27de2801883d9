/*
 * Carries no data; posted on the EventBus after the current location is switched.
 */
package velbeto.fandine.event

class CityUpdate
