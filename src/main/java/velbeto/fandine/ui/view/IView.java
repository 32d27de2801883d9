package velbeto.fandine.ui.view;

/**
 * Marker of the views that presenters drive.
 */
public interface IView {
}
