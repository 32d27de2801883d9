package velbeto.fandine.model

class LatLngModel(var lat: Double, var lon: Double)
