/*
 * Decides whether two packed colors are close enough to count as the same by checking red, green
 * and blue in turn and stopping at the first part that is too far apart.
 */
package com.car.keysimulator;

import android.graphics.Color;

/**
 * Compares the colors of the hotspot map.
 */
public class ColorTool {

  // Two colors match when their red, green and blue parts each differ by no more than tolerance.
  public boolean closeMatch (int color1, int color2, int tolerance) {
    // The bound is inclusive: with tolerance 25, red 255 against 230 differs by 25 and passes,
    // while against 229 it differs by 26 and fails.
    if (Math.abs (Color.red (color1) - Color.red (color2)) > tolerance) return false;
    if (Math.abs (Color.green (color1) - Color.green (color2)) > tolerance) return false;
    if (Math.abs (Color.blue (color1) - Color.blue (color2)) > tolerance) return false;
    return true;
  }

}
