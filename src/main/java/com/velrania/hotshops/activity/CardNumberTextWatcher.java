/*
 * Keeps a bank card number in groups of four digits separated by spaces while the user types.
 * beforeTextChanged records the old length and space count and empties the buffer. onTextChanged
 * copies the new text into the buffer and decides whether to reformat, and afterTextChanged
 * rebuilds the text and moves the cursor past any added spaces. The formatting flag stops the
 * setText call inside afterTextChanged from formatting its own output again.
 */
package com.velrania.hotshops.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/*
 * 操作：对提现银行卡格式控制
 * 类：  CardNumberTextWatcher        
 * 功能：  在文本改变之中间空格
 */
class CardNumberTextWatcher implements TextWatcher {

    final EmployeeWithdrawActivity activity;
    int lastLength;
    int currentLength;
    boolean formatting;
    private final EditText editText;
    private char[] chars;
    int cursorPos;
    private StringBuffer buffer;
    int spaceCount;
    
    
    CardNumberTextWatcher(EmployeeWithdrawActivity employeeWithdrawActivity, EditText editText) {
        activity =employeeWithdrawActivity;
        this.editText=editText;
        lastLength = 0;
        currentLength = 0;
        formatting = false;
        cursorPos = 0;
        buffer = new StringBuffer();
        spaceCount = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastLength = s.length();
        if (buffer.length() > 0)
            buffer.delete(0, buffer.length());
        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentLength = s.length();
        buffer.append(s.toString());
        // Reformat only when the length changed and is above 3. Because of the toggle, a pass that
        // starts while formatting is already true, as in the nested call caused by setText, turns
        // it off instead.
        if (currentLength != lastLength && currentLength > 3) {
            if (!formatting) {
                formatting = true;
            } else {
                formatting = false;
            }
        } else {
            formatting = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            cursorPos = editText.getSelectionEnd();
            // Every space is stripped first so the groups are rebuilt from bare digits; i only
            // advances when nothing was deleted.
            for (int i = 0; i < buffer.length(); ) {
                if (buffer.charAt(i) == ' ') {
                    buffer.deleteCharAt(i);
                } else {
                    i++;
                }
            }
            int spaceCount2 = 0; //空的位数
            for (int i = 0; i < buffer.length(); i++) {
                // The checks run against the growing buffer, so spaces land after every four
                // digits: 123456789 becomes 1234 5678 9, and 12345678 gets no trailing space
                // because index 9 is never reached.
                if (i == 4 || i == 9 || i == 14 || i == 19) { //当达到空格位数时
                    buffer.insert(i, ' ');
                    spaceCount2++;
                }
            }
            // Example: the old text 1234 had 0 spaces and typing 5 gives 1234 5 with 1, so the
            // cursor moves one place further right. Fewer spaces than before leave the cursor
            // where it was.
            if (spaceCount2 > spaceCount) { //重新计算游标位置
                cursorPos += (spaceCount2 - spaceCount);
            }
            chars = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), chars, 0);
            String str = buffer.toString();
            // The cursor is clamped into 0..length because the shifted position can pass the end
            // of the rebuilt text.
            if (cursorPos > str.length()) {
                cursorPos = str.length();
            } else if (cursorPos < 0) {
                cursorPos = 0;
            }
            editText.setText(str);
            Selection.setSelection(editText.getText(), cursorPos);
            formatting = false;
        }
    }

}
