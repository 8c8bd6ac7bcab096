/*
 * Paints soft shadows onto a Canvas: a radial gradient over a corner arc and a vertical linear
 * gradient over an edge, each under a caller's Matrix. setBaseColor derives three colors that feed
 * both gradients and fillPaint. Both draw methods change the RectF passed in.
 */
package m3;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

/**
 * Draws gradient shadows for corners and edges.
 */
public class ShadowDrawer {

  private static final float[] linearStops = new float[]{0f, .5f, 1f};
  private static final int[] linearColors = new int[3];

  /**
   * Static and shared by every instance; entries 1 and 2 are rewritten on each drawCornerShadow
   * call, as are the color arrays.
   */
  private static final float[] radialStops = new float[]{0f, 0f, .5f, 1f};
  private static final int[] radialColors = new int[4];

  private final Path arcPath = new Path();
  private Paint strokePaint = new Paint();

  private final Paint fillPaint = new Paint();
  private final Paint radialPaint;
  private final Paint linearPaint;

  private int shadowStartColor;
  private int shadowMiddleColor;
  private int shadowEndColor;

  public ShadowDrawer() {
    this(0xff000000);
  }

  public ShadowDrawer(int baseColor) {
    setBaseColor(baseColor);
    strokePaint.setColor(0);
    radialPaint = new Paint(Paint.DITHER_FLAG);
    radialPaint.setStyle(Paint.Style.FILL);
    // Copied from radialPaint, so it also dithers and fills; each paint gets its own shader at
    // draw time.
    linearPaint = new Paint(radialPaint);
  }

  public void drawCornerShadow(
          Canvas canvas,
          Matrix matrix,
          RectF rectF,
          int shadowSize,
          float startAngle,
          float sweepAngle) {
    // A negative sweep keeps the rect, reverses the colors and skips clipping; otherwise the
    // shadow is drawn only outside the pie slice of the original rect.
    boolean assignForSweep = sweepAngle < 0;
    Path path = arcPath;
    if (assignForSweep) {
      radialColors[0] = 0;
      radialColors[1] = shadowEndColor;
      radialColors[2] = shadowMiddleColor;
      radialColors[3] = shadowStartColor;
    } else {
      path.rewind();
      path.moveTo(rectF.centerX(), rectF.centerY());
      path.arcTo(rectF, startAngle, sweepAngle);
      path.close();
      // Grows the caller's rect by shadowSize on every side, and it stays grown after the call.
      float inset = -shadowSize;
      rectF.inset(inset, inset);
      radialColors[0] = 0;
      radialColors[1] = shadowStartColor;
      radialColors[2] = shadowMiddleColor;
      radialColors[3] = shadowEndColor;
    }
    float originalRadius = rectF.width() / 2f;
    // Guards the division below; zero or negative width draws nothing.
    if (originalRadius <= 0) {
      return;
    }
    // Start stop sits at k, middle halfway to the edge: radius 20 with shadowSize 5 gives k 0.75
    // and 0.875.
    float k = 1f - shadowSize / originalRadius;
    radialStops[1] = k;
    radialStops[2] = k + ((1 - k) / 2);
    radialPaint.setShader(
            new RadialGradient(
                    rectF.centerX(),
                    rectF.centerY(),
                    originalRadius,
                    radialColors,
                    radialStops,
                    Shader.TileMode.CLAMP));

    canvas.save();
    canvas.concat(matrix);
    if (!assignForSweep) {
      canvas.clipPath(path, Region.Op.DIFFERENCE);
      canvas.drawPath(path, strokePaint);
    }

    canvas.drawArc(rectF, startAngle, sweepAngle, true, radialPaint);
    canvas.restore();
  }

  public void drawEdgeShadow(
          Canvas canvas,
          Matrix matrix,
          RectF rectF,
          int shadowSize) {
    // Top moves up by shadowSize and bottom stays: top 10, bottom 20, size 4 give top 6, bottom
    // 20.
    rectF.bottom = rectF.bottom + shadowSize;
    rectF.offset(0, -shadowSize);
    linearColors[0] = shadowEndColor;
    linearColors[1] = shadowMiddleColor;
    linearColors[2] = shadowStartColor;
    linearPaint.setShader(
            new LinearGradient(
                    rectF.left,
                    rectF.top,
                    rectF.left,
                    rectF.bottom,
                    linearColors,
                    linearStops,
                    Shader.TileMode.CLAMP));
    canvas.save();
    canvas.concat(matrix);
    canvas.drawRect(rectF, linearPaint);
    canvas.restore();
  }

  public Paint getFillPaint() {
    return fillPaint;
  }

  /**
   * The draw methods read these fields on every call, so a new base color takes effect on the next
   * draw.
   */
  public void setBaseColor(int baseColor) {
    // Same color with decreasing alpha from the start to the end of the shadow
    shadowStartColor = ColorUtils.setAlphaComponent(baseColor, 68);
    shadowMiddleColor = ColorUtils.setAlphaComponent(baseColor, 20);
    shadowEndColor = ColorUtils.setAlphaComponent(baseColor, 0);
    fillPaint.setColor(shadowStartColor);
  }
}
