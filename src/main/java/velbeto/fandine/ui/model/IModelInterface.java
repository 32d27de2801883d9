/*
 * Empty marker interface that the page model contracts extend.
 */
package velbeto.fandine.ui.model;

public interface IModelInterface {
}
