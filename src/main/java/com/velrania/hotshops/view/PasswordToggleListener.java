/*
 * Switches the dialog's password field between masked and plain text when the show-password
 * checkbox changes.
 */
package com.velrania.hotshops.view;

import android.widget.CompoundButton;

class PasswordToggleListener
  implements CompoundButton.OnCheckedChangeListener
{
  final WifiConnectDialog dialog;

  PasswordToggleListener(WifiConnectDialog dialog)
  {
    this.dialog = dialog;
  }

  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      // When checked: 129 is TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD, so the text is
      // masked.
      this.dialog.passwordInput.setInputType(129);
      return;
    }

    // When unchecked: 144 is the TYPE_TEXT_VARIATION_VISIBLE_PASSWORD value, so the text is shown.
    this.dialog.passwordInput.setInputType(144);
  }
}
