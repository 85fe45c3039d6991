package com.galsaza.view.custom_view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.Stream.R;

/**
 * Search bar: a one-line field and a cancel word. The keyboard's search (or enter) key hands the
 * text to the search listener; cancel tells the cancel listener.
 */
public class SearchView extends LinearLayout {

    public interface SearchListener {
        void onSearch(String text);
    }

    public interface CancelListener {
        void onCancel();
    }

    private final EditText input;
    private final TextView cancel;
    private SearchListener searchListener;
    private CancelListener cancelListener;
    private Object parentContext;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        input.setId(R.id.vsearch_inputer);  // the field's id in the bar's layout (search_view)
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                if (searchListener != null) {
                    searchListener.onSearch(getInputText());
                }
                return true;
            }
            return false;
        });
        cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(cancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSearchListener(SearchListener listener) {
        searchListener = listener;
    }

    public void setCancelListener(CancelListener listener) {
        cancelListener = listener;
    }

    /** The window or page that holds this bar. */
    public void setParentContext(Object parentContext) {
        this.parentContext = parentContext;
    }

    public String getInputText() {
        return input.getText() == null ? "" : input.getText().toString();
    }

    public void setInputText(String text) {
        input.setText(text);
    }

    /** Puts the last search back into the field, with the cursor at its end. */
    public void setLastSearchText(String text) {
        input.setText(text);
        input.setSelection(input.getText().length());
    }

    public void setEditTextHinterStr(String hint) {
        input.setHint(hint);
    }

    public void showSoftKeyboard() {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }
}
