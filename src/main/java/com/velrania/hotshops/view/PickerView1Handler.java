/*
 * Eases PickerView1 back to rest. Each message moves scrollOffset 2 pixels toward zero and
 * redraws. Once the offset is under 2 it snaps to 0, stops scrollTask and reports the selection.
 */
package com.velrania.hotshops.view;

import android.os.Handler;
import android.os.Message;

class PickerView1Handler extends Handler
{
  final PickerView1 view;

  PickerView1Handler(PickerView1 view)
  {
    this.view = view;
  }

  public void handleMessage(Message paramMessage)
  {
    if (Math.abs(this.view.scrollOffset) < 2.0F)
    {
      this.view.scrollOffset = 0.0F;
      // Clearing scrollTask after cancelling makes performSelect run only once per settle, even if
      // more messages arrive.
      if (this.view.scrollTask != null)
      {
        this.view.scrollTask.cancel();
        this.view.scrollTask = null;
        this.view.performSelect();
      }
    }
    else
    {
      PickerView1 localPickerView = this.view;
      // Dividing the offset by its absolute value gives its sign; an offset of 7 goes to 5, 3,
      // then 1, which the next message snaps to 0.
      localPickerView.scrollOffset = (localPickerView.scrollOffset - 2.0F * (this.view.scrollOffset / Math.abs(this.view.scrollOffset)));
    }
    this.view.invalidate();
  }
}
