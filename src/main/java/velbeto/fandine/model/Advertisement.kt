/*
 * Advertisement record; every field defaults to an empty string, never null.
 */
package velbeto.fandine.model

class Advertisement {
    var _id : String = ""
    var name : String = ""
    var description : String = ""
    var ad_image : String = ""
    var ad_content : String = ""
    var ad_h5_url : String = ""
}
