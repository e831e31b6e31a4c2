/*
 * Mirrors the template title field into a preview view, copying the whole text after every edit.
 */
package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.TextWatcher;

class TitleTextWatcher implements TextWatcher {
    final NewTemplateTitleActivity activity;

    TitleTextWatcher(NewTemplateTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is read from nameEdit, not from s, so the preview always shows the field's full
        // current content.
        String content = activity.nameEdit.getText().toString();
        activity.expeinView.setText(content);
    }
}
