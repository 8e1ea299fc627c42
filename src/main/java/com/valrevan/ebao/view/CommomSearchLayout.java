/*
 * Switches one inflated set of controls between title mode and search mode by visibility alone, so
 * every widget stays alive and keeps its text. mMode holds the resting mode while showMode paints
 * the current one; setFocus can show the search field without changing mMode, which is how cancel
 * knows where to return. Search text and keyboard actions go to EditListener, and the back and
 * right icons go to OnClickMapListener.
 */
package com.valrevan.ebao.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;

/**
 * Title bar of the search screens. Mode 1: back, title and right icon; mode 3: search field and
 * cancel (a search page); mode 4: like 1 plus a search icon that calls onEditClick.
 */
public class CommomSearchLayout extends LinearLayout implements View.OnClickListener, TextView.OnEditorActionListener {

    private ImageView mBack, mSearchIcon, mRightImg, mClear;
    private TextView mTitle, mCancel;
    private View mEditLayout;
    private EditText mEdit;
    /**
     * Resting mode chosen by setDefaultMode; it starts at 1, so a freshly inflated bar shows back
     * and title.
     */
    private int mMode = 1;
    /**
     * Set once setRightDefaultImg supplies an icon; until then the right icon stays hidden in
     * every mode.
     */
    private boolean hasRightImg;
    private EditListener editListener;
    private OnClickMapListener mapListener;

    public interface EditListener {
        void onSearch(String value, boolean isClear);

        void onEditClick();
    }

    public interface OnClickMapListener {
        void onClickMap(boolean isMap);
    }

    public CommomSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_commom_search_layout, this, true);
        mBack = (ImageView) findViewById(R.id.commom_search_back);
        mTitle = (TextView) findViewById(R.id.commom_search_title);
        mEditLayout = findViewById(R.id.commom_search_edit_layout);
        mEdit = (EditText) findViewById(R.id.commom_search_edit);
        mClear = (ImageView) findViewById(R.id.commom_search_clear);
        mSearchIcon = (ImageView) findViewById(R.id.commom_search_icon);
        mRightImg = (ImageView) findViewById(R.id.commom_search_right);
        mCancel = (TextView) findViewById(R.id.commom_search_cancel);
        mBack.setOnClickListener(this);
        mClear.setOnClickListener(this);
        mSearchIcon.setOnClickListener(this);
        mRightImg.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mEdit.setOnEditorActionListener(this);
        showMode(mMode);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setHint(String hint) {
        mEdit.setHint(hint);
    }

    /**
     * Re-applies the stored mode so the new icon appears straight away in a title mode.
     */
    public void setRightDefaultImg(int resId) {
        hasRightImg = true;
        mRightImg.setImageResource(resId);
        showMode(mMode);
    }

    /**
     * Mode 3 goes through setFocus, so the search page opens with the field focused and the
     * keyboard up; other modes only change visibility.
     */
    public void setDefaultMode(int mode) {
        mMode = mode;
        if (mode == 3) {
            setFocus();
        } else {
            showMode(mode);
        }
    }

    /**
     * Switches the bar to the search field with focus and keyboard; cancel goes back to the mode
     * set before unless that mode is the search page itself.
     */
    public void setFocus() {
        showMode(3);
        mEdit.requestFocus();
        // The keyboard request is posted so it runs after the visibility change and focus request
        // have been handled on the main loop.
        mEdit.post(new Runnable() {
            @Override
            public void run() {
                getInputManager().showSoftInput(mEdit, 0);
            }
        });
    }

    public void setEditListenter(EditListener editListener) {
        this.editListener = editListener;
    }

    public void setOnClickMapListener(OnClickMapListener mapListener) {
        this.mapListener = mapListener;
    }

    /**
     * Any mode other than 3 shows back and title; 4 adds the search icon, and the right icon also
     * needs hasRightImg.
     */
    private void showMode(int mode) {
        boolean edit = mode == 3;
        mBack.setVisibility(edit ? GONE : VISIBLE);
        mTitle.setVisibility(edit ? GONE : VISIBLE);
        mSearchIcon.setVisibility(mode == 4 ? VISIBLE : GONE);
        mRightImg.setVisibility(!edit && hasRightImg ? VISIBLE : GONE);
        mEditLayout.setVisibility(edit ? VISIBLE : GONE);
        mCancel.setVisibility(edit ? VISIBLE : GONE);
    }

    private InputMethodManager getInputManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * With a map listener, back reports onClickMap(false) instead of closing the screen; without
     * one, the context must be an Activity, which is finished.
     */
    private void onBack() {
        if (mapListener != null) {
            mapListener.onClickMap(false);
        } else {
            ((Activity) getContext()).finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBack) {
            onBack();
        } else if (v == mRightImg) {
            mapListener.onClickMap(true);
        } else if (v == mSearchIcon) {
            editListener.onEditClick();
        } else if (v == mClear) {
            mEdit.setText("");
            // isClear true tells the listener the query was emptied rather than submitted.
            editListener.onSearch("", true);
        } else if (v == mCancel) {
            getInputManager().hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
            // On a search page cancel leaves it as back does; after setFocus from a title mode it
            // clears the text, restores that mode and reports an empty query.
            if (mMode == 3) {
                onBack();
            } else {
                mEdit.setText("");
                showMode(mMode);
                editListener.onSearch("", true);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts either the IME search action or a hardware Enter key; IME actions arrive with a
        // null event, and only ACTION_DOWN counts, so one press submits once.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            getInputManager().hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
            // The query is trimmed, so "  tea " arrives as "tea" with isClear false; returning
            // true consumes the action.
            editListener.onSearch(mEdit.getText().toString().trim(), false);
            return true;
        }
        return false;
    }
}
