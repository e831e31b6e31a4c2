/*
 * Brings PickerView2 to rest by stepping scrollOffset 2 pixels toward zero on each message and
 * redrawing. Under 2 it sets the offset to 0, ends scrollTask and fires performSelect.
 */
package com.velrania.hotshops.view;

import android.os.Handler;
import android.os.Message;

class PickerView2Handler extends Handler
{
  final PickerView2 view;

  PickerView2Handler(PickerView2 view)
  {
    this.view = view;
  }

  public void handleMessage(Message paramMessage)
  {
    // A remainder under 2 pixels cannot take a full step, so it is zeroed instead of overshooting
    // past centre.
    if (Math.abs(this.view.scrollOffset) < 2.0F)
    {
      this.view.scrollOffset = 0.0F;
      if (this.view.scrollTask != null)
      {
        this.view.scrollTask.cancel();
        this.view.scrollTask = null;
        this.view.performSelect();
      }
    }
    else
    {
      PickerView2 localPickerView = this.view;
      // Offset divided by its magnitude is +1 or -1, so a negative offset grows: -5 becomes -3,
      // then -1, then 0.
      localPickerView.scrollOffset = (localPickerView.scrollOffset - 2.0F * (this.view.scrollOffset / Math.abs(this.view.scrollOffset)));
    }
    this.view.invalidate();
  }
}
