// Stand-in for the maker's com.maris.util library (served by no registry), written from its callers:
// colours, number text, system tests and scaled image drawing.
package com.maris.util;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class zUtil {

  // "RRGGBB" or "#RRGGBB"; null for anything else.
  public static Color parseHTMLColor(String s) {
    if (s.startsWith("#")) s = s.substring(1);
    if (s.length() != 6) return null;
    try {
      return new Color(Integer.parseInt(s, 16));
    } catch (NumberFormatException e) {
      return null;
    }
  }

  // The value with digits decimals; keepZeros false drops trailing zeros.
  public static String formatDouble(double d, int digits, boolean keepZeros) {
    if (Double.isNaN(d) || Double.isInfinite(d)) return String.valueOf(d);
    BigDecimal b = BigDecimal.valueOf(d).setScale(digits, RoundingMode.HALF_UP);
    if (!keepZeros) b = b.stripTrailingZeros();
    if (b.scale() < 0) b = b.setScale(0);
    return b.toPlainString();
  }

  public static boolean sysIsMacOS() {
    return System.getProperty("os.name", "").toLowerCase().startsWith("mac");
  }

  public static boolean sysIsNetscape() {
    return System.getProperty("java.vendor", "").toLowerCase().indexOf("netscape") > -1;
  }

  // Draws the source rectangle s of img into the destination rectangle d.
  public static void drawImage(Graphics g, Image img, int dx1, int dy1, int dx2, int dy2,
                               int sx1, int sy1, int sx2, int sy2) {
    g.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null);
  }
}
