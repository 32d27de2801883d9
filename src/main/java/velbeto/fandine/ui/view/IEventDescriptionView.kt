/*
 * Single callback giving the url string of a picture, which may be null.
 */
package velbeto.fandine.ui.view

interface IEventDescriptionView : IView {
    fun onPictureTakenOrChoseFromGallery(url: String?)
}
