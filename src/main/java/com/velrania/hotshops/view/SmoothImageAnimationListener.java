/*
 * Reacts to the end of a SmoothImageView transform animation. In mode 1 it resets the view's
 * transformState to 0. In every mode it passes the mode to the view's transformListener, if one is
 * set.
 */
package com.velrania.hotshops.view;

import android.animation.Animator;

class SmoothImageAnimationListener
 implements Animator.AnimatorListener
{
  private final int mode;
  final SmoothImageView view;

  SmoothImageAnimationListener(SmoothImageView view, int mode)
  {
    this.view = view;
    this.mode = mode;
  }

  /**
   * Cancel, repeat and start events are ignored; only the end of the animation matters here.
   */
  public void onAnimationCancel(Animator paramAnimator) {
  }
  public void onAnimationEnd(Animator paramAnimator) {
    if (this.mode == 1)
      view.transformState = 0;
    if (view.transformListener != null)
    {
      view.transformListener.onTransformComplete(this.mode);
    }
  }

  public void onAnimationRepeat(Animator paramAnimator) {
  }

  public void onAnimationStart(Animator paramAnimator) {
  }
}
