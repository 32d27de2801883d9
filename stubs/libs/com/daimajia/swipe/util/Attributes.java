// Stand-in for AndroidSwipeLayout 1.2 (com.daimajia.swipe:library), written from the app's calls.
// Single: opening one row of a swipe adapter closes the others; Multiple: rows open independently.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {Single, Multiple}
}
