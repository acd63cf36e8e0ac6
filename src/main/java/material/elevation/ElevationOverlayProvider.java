package material.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlayProvider {

  private static final float FORMULA_MULTIPLIER = 4.5f;
  private static final float FORMULA_OFFSET = 2;
  /**
   * Rounds to 5, used below as the accent alpha out of 255, so the accent is about 2% opaque.
   */
  private static final int accentAlpha = (int) Math.round(5.1000000000000005);
  private final boolean enabled;

  private final int overlayColor;
  private final int overlayAccentColor;
  private final int surfaceColor;
  private final float displayDensity;

  public ElevationOverlayProvider(Context context) {
    this(
        MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
        MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0),
        MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0),
        MaterialColors.getColor(context, R.attr.colorSurface, 0),
        context.getResources().getDisplayMetrics().density);
  }

  public ElevationOverlayProvider(
      boolean isThemeElevationOverlayEnabled,
      int overlayColor,
      int overlayAccentColor,
      int surfaceColor,
      float displayDensity) {
    this.enabled = isThemeElevationOverlayEnabled;
    this.overlayColor = overlayColor;
    this.overlayAccentColor = overlayAccentColor;
    this.surfaceColor = surfaceColor;
    this.displayDensity = displayDensity;
  }

  /**
   * Returns {@code backgroundColor} with the overlay for {@code elevation} applied if the overlay is
   * enabled and {@code backgroundColor} is the surface color, otherwise {@code backgroundColor}.
   */
  public int overlayIfEnabled(int backgroundColor, float elevation) {
    // Only an enabled theme and a surface background get the overlay; any other color comes back
    // unchanged, alpha included.
    if (!enabled || !isSurfaceColor(backgroundColor)) {
      return backgroundColor;
    }
    return compositeOverlay(backgroundColor, elevation);
  }


  private boolean isSurfaceColor(int color) {
    // Forcing full alpha lets a translucent surface color still match; surfaceColor itself is
    // compared exactly as resolved.
    return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
  }

  /**
   * Calculates color with overlay applied to {@code backgroundColor} based on {@code elevation}.
   */
  public int compositeOverlay(int backgroundColor, float elevation) {
    float overlayAlphaFraction = calculateOverlayAlpha(elevation);
    int backgroundAlpha = Color.alpha(backgroundColor);

    // The blend works on an opaque copy; the caller's alpha is put back as the last step.
    int opaqueBackgroundColor = ColorUtils.setAlphaComponent(backgroundColor, 255);
    int backgroundColorWithOverlay = MaterialColors.layer(opaqueBackgroundColor, overlayColor, overlayAlphaFraction);

    // Layer the faint accent color on top once an overlay is visible.
    if (overlayAlphaFraction > 0
        && overlayAccentColor != 0) {
      backgroundColorWithOverlay = MaterialColors.layer(backgroundColorWithOverlay,
        ColorUtils.setAlphaComponent(overlayAccentColor, accentAlpha));
    }

    // Restore the original alpha of the background color.
    return ColorUtils.setAlphaComponent(backgroundColorWithOverlay, backgroundAlpha);
  }

  /**
   * Calculate an alpha value from 0 to 1.0 for rendering tonal elevation.
   */
  public float calculateOverlayAlpha(float elevation) {
    // A non-positive density would break the division below, and non-positive elevation means no
    // overlay at all.
    if (displayDensity <= 0 || elevation <= 0) {
      return 0f;
    }

    // alpha% = 4.5 * ln(1 + elevation in dp) + 2, capped at 100%.
    float elevationInDp = elevation / displayDensity;
    // Example: elevation 8 at density 2 is 4dp; 4.5 * ln(5) + 2 ≈ 9.24, so the alpha is about
    // 0.092.
    float alphaPercentage = (FORMULA_MULTIPLIER * (float) Math.log1p(elevationInDp)
            + FORMULA_OFFSET)
        / 100.0f;
    // The cap is reached only when 4.5 * ln(1 + dp) reaches 98, i.e. at billions of dp.
    return Math.min(alphaPercentage, 1.0f);
  }

  public boolean isEnabled() {
    return enabled;
  }
}
