/*
 * Entry holding a time and a context string, both empty by default.
 */
package velbeto.fandine.model

class ExpressInfo {
    var time : String = ""
    var context : String = ""
}
