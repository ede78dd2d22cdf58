/*
 * Switches an EditText between editable and read-only by changing its focusability and moving its
 * KeyListener into and out of a view tag under R.id.key_listener; setLastSelection moves the
 * cursor to the end of the text.
 */
package com.za.house.util;

import android.text.Editable;
import android.text.method.KeyListener;
import android.widget.EditText;

import com.za.house.R;

public class EditTextUtils {
    public static void setEdit(EditText editText, boolean editable){
        if(editable){
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            if(editText.getTag(R.id.key_listener)!=null){
                editText.setKeyListener((KeyListener) editText.getTag(R.id.key_listener));
            }
            editText.requestFocus();
        }else{
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            // Clearing the key listener blocks typed input. It is kept under a tag, and the
            // editable branch sets it again.
            if(editText.getKeyListener()!=null){
                editText.setTag(R.id.key_listener, editText.getKeyListener());
            }
            editText.setKeyListener(null);
        }

    }

    public static void setLastSelection(EditText editView){
        Editable etable = editView.getText();
        // Setting the selection to the text length puts the cursor after the last character; for
        // "abc" that is 3.
        editView.setSelection(etable.length());
    }
}
