// Stand-in for SuperSLiM 0.4 (com.tonicartos:superslim), written from the app's calls.
// Names the linear section layout for GridSLM.LayoutParams.setSlm.
package com.tonicartos.superslim;

public class LinearSLM {
    public static final int ID = 1;
}
