package unnamed;

import com.google.android.material.slider.RangeSlider;

public abstract class RangeSliderHelper {
  /** Invokes the given listener with the slider object cast to a RangeSlider. */
  public static void invokeOnValueChange(
      RangeSlider.OnChangeListener onChange, Object slider, float value, boolean fromUser) {
    // Throws ClassCastException if slider is not a RangeSlider.
    onChange.onValueChange((RangeSlider) slider, value, fromUser);
  }
}
