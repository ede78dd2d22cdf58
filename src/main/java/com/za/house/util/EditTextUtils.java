package com.za.house.util;

import android.text.Editable;
import android.widget.EditText;

public class EditTextUtils {
    public static void setEdit(EditText editText, boolean editable){
        if(editable){
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            editText.requestFocus();
        }else{
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            // Clearing the key listener blocks typed input. The editable branch only restores
            // focus and sets no listener.
            editText.setKeyListener(null);
        }

    }

    public static void setLastSelection(EditText editView){
        Editable etable = editView.getText();
        // Places the cursor after the last character.
        editView.setSelection(etable.length());
    }
}
