/*
 * Declares an empty final class with no fields or methods.
 */
package velbeto.fandine.utils;

public final class RegexUtil$$ExternalSyntheticBackport0 {}
