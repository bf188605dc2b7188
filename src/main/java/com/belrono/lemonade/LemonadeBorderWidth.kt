/*
 * Declares the border width tokens as a base scale of five widths plus widths used for the
 * selected state and for focus rings.
 */
package com.belrono.lemonade

import androidx.compose.ui.unit.Dp

/**
 * Token values for borderWidth
 *
 */
public interface LemonadeBorderWidth {
  public val base: Base
  public val state: State

  public interface Base {
    public val border0: Dp
    public val border25: Dp
    public val border50: Dp
    public val border75: Dp
    public val border100: Dp
  }

  public interface State {
    public val borderSelected: Dp
    public val focusRing: Dp
  }
}
