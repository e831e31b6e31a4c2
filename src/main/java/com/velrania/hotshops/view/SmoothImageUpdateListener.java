/*
 * Applies each frame of a SmoothImageView transform animation to the view. It copies the
 * animator's named values into the view's transform and background alpha, then redraws the view
 * and the whole window.
 */
package com.velrania.hotshops.view;

import android.animation.ValueAnimator;
import android.app.Activity;

class SmoothImageUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
  final SmoothImageView view;

  SmoothImageUpdateListener(SmoothImageView view)
  {
    this.view = view;
  }

  public synchronized void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
	
    // The animator must carry float values named scale, left, top, width and height and an integer
    // named alpha; a missing or differently typed value breaks the cast or the unboxing.
    view.transform.scale = (Float) paramValueAnimator.getAnimatedValue("scale");
    this.view.transform.rect.left = (Float) paramValueAnimator.getAnimatedValue("left");
    this.view.transform.rect.top = (Float) paramValueAnimator.getAnimatedValue("top");
    this.view.transform.rect.width = (Float) paramValueAnimator.getAnimatedValue("width");
    this.view.transform.rect.height = (Float) paramValueAnimator.getAnimatedValue("height");
    view.backgroundAlpha = (Integer) paramValueAnimator.getAnimatedValue("alpha");
    this.view.invalidate();
    ((Activity)this.view.getContext()).getWindow().getDecorView().invalidate();
  }
}
