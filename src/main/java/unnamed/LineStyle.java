/*
 * Holds line-drawing settings (widths and ARGB color ints) in plain int fields; each setter stores
 * its argument unchecked, so any int, even a negative width, is kept and returned as given.
 */
package unnamed;

import android.graphics.Color;

public final class LineStyle {
   /**
    * Every field but lineColor starts at Integer.MAX_VALUE, and its getter returns that value
    * until the matching setter is called.
    */
   private int lineWidth = Integer.MAX_VALUE;
   /**
    * Defaults to the Android gray constant, an opaque ARGB color int.
    */
   private int lineColor = Color.GRAY;
   private int lineStartColor = Integer.MAX_VALUE;
   private int lineEndColor = Integer.MAX_VALUE;
   private int lineDashColor = Integer.MAX_VALUE;
   /**
    * Holds a width rather than a color, though it sits among the dash color fields.
    */
   private int lineDashWidth = Integer.MAX_VALUE;
   private int lineDashGapColor = Integer.MAX_VALUE;

   public final int getLineWidth() {
      return this.lineWidth;
   }

   public final void setLineWidth(int width) {
      this.lineWidth = width;
   }

   public final int getLineColor() {
      return this.lineColor;
   }

   public final void setLineColor(int color) {
      this.lineColor = color;
   }

   public final int getLineStartColor() {
      return this.lineStartColor;
   }

   public final void setLineStartColor(int color) {
      this.lineStartColor = color;
   }

   public final int getLineEndColor() {
      return this.lineEndColor;
   }

   public final void setLineEndColor(int color) {
      this.lineEndColor = color;
   }

   public final int getLineDashColor() {
      return this.lineDashColor;
   }

   public final void setLineDashColor(int color) {
      this.lineDashColor = color;
   }

   public final int getLineDashWidth() {
      return this.lineDashWidth;
   }

   public final void setLineDashWidth(int width) {
      this.lineDashWidth = width;
   }

   public final int getLineDashGapColor() {
      return this.lineDashGapColor;
   }

   public final void setLineDashGapColor(int color) {
      this.lineDashGapColor = color;
   }
}
