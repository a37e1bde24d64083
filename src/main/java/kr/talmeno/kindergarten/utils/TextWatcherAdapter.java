/*
 * Reformats an EditText's number as it is typed. Commas are stripped, the digits are parsed as a
 * long and written back with grouping, and the cursor is moved to the end.
 */
package kr.talmeno.kindergarten.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;

/**
 * Formats the entered amount with thousands separators.
 */
public class TextWatcherAdapter implements TextWatcher {

    private final EditText _editText;
    private final TextWatcherListener _listener;
    /**
     * Last text this watcher wrote. onTextChanged compares against it, so the event fired by its
     * own setText call does not reformat again.
     */
    private String strAmount = "";

    public TextWatcherAdapter(EditText editText, TextWatcherListener listener) {

        _editText = editText;
        _listener = listener;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        DecimalFormat dec = new DecimalFormat("###,###.####");

        try {
            if (!s.toString().equals(strAmount)) {

                // For "12345" this gives "12,345". Empty text, other characters or a value beyond
                // long range throw, and the catch leaves the text as typed.
                strAmount = dec.format(Long.parseLong(s.toString().replaceAll(",", "")));

                _editText.setText(strAmount);
                _editText.setSelection(strAmount.length());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public interface TextWatcherListener {

        void onTextChanged(EditText editText, String s);

    }
}
