/*
 * Stand-in for the material search view library, which no registry serves: a search bar shown over
 * the toolbar when its menu item is tapped, with a back button that closes it, a text field and a
 * clear button. Written from the app's calls.
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miguelcatalan.materialsearchview.a.c_2;

public class MaterialSearchView extends FrameLayout implements TextWatcher, TextView.OnEditorActionListener,
        View.OnClickListener, MenuItem.OnMenuItemClickListener {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    final ImageButton backButton;
    final ImageButton closeButton;
    final EditText searchText;
    OnQueryTextListener queryTextListener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        backButton = new ImageButton(context);
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        closeButton = new ImageButton(context);
        bar.addView(backButton);
        bar.addView(searchText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(closeButton);
        addView(bar);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        searchText.addTextChangedListener(this);
        searchText.setOnEditorActionListener(this);
        setVisibility(GONE);
    }

    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(this);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setHint(CharSequence hint) {
        searchText.setHint(hint);
    }

    public void setBackIcon(Drawable drawable) {
        backButton.setImageDrawable(drawable);
    }

    public void setCloseIcon(Drawable drawable) {
        closeButton.setImageDrawable(drawable);
    }

    /**
     * Closes the search bar and hides the keyboard; the typed text stays.
     */
    public void e() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        c_2.a(this, c_2.a, null);
        searchText.requestFocus();
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            e();
        } else {
            searchText.setText("");
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (queryTextListener != null) {
            queryTextListener.onQueryTextChange(text.toString());
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (queryTextListener != null) {
            // The listener's return value is ignored, empty text is submitted too, and the bar
            // stays open, unlike the library, which submits only non-blank text and closes the
            // search and clears it when the listener returns false.
            queryTextListener.onQueryTextSubmit(searchText.getText().toString());
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
