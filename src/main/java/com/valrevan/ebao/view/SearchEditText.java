/*
 * Sets itself as its own editor-action listener in the constructor, so a layout only needs to set
 * OnSearchClickListener. The listener is optional; a submit with none set still hides the keyboard
 * and consumes the action.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Single-line search field; the keyboard's search action or the Enter key hides the keyboard and
 * calls OnSearchClickListener.
 */
public class SearchEditText extends AppCompatEditText implements TextView.OnEditorActionListener {

    private OnSearchClickListener listener;

    public interface OnSearchClickListener {
        void onSearchClick(View v);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Single line keeps Enter from inserting a newline and lets the keyboard show the search
        // action.
        setSingleLine();
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener(this);
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions come with a null event; for hardware Enter only ACTION_DOWN counts, so one
        // press submits once.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
            if (listener != null) {
                listener.onSearchClick(this);
            }
            return true;
        }
        return false;
    }
}
