/*
 * Dismisses the owning WifiConnectDialog when its close button is clicked; the dialog attaches
 * this listener while setting up its views.
 */
package com.velrania.hotshops.view;

import android.view.View;

class CloseClickListener
  implements View.OnClickListener
{
  final WifiConnectDialog dialog;

  CloseClickListener(WifiConnectDialog dialog)
  {
    this.dialog = dialog;
  }

  public void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
