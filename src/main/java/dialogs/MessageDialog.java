/*
 * Builds a small dialog entirely in code: a vertical stack of icon, title, text and a row of
 * buttons. Builder creates the dialog at once, each setter changes its views, and show displays
 * it. Every part except the title starts hidden and becomes visible only when its setter runs, so
 * a button that is never set never appears. Both buttons use the dialog itself as click listener,
 * which picks the callback by the button that was pressed.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message dialog with an optional icon, title and text, a positive button and an optional
 * negative one. A button press closes the dialog first and then calls that button's callback, so
 * a callback may open the next dialog or start the next step.
 */
public class MessageDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the dialog whose button was pressed, which is already dismissed by then.
     */
    public interface ButtonCallback {
        void onClick(MessageDialog dialog);
    }

    TextView titleView, contentView;
    ImageView iconView;
    Button positiveButton, negativeButton;
    ButtonCallback positiveCallback, negativeCallback;

    MessageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16 dp to pixels with the screen density and truncates the result: density 2.0
        // gives 32 px, and density 1.5 gives 24 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(18);
        contentView = new TextView(context);
        positiveButton = new Button(context);
        negativeButton = new Button(context);
        // Uses the default horizontal orientation; the negative button is added first, so it sits
        // to the left of the positive one.
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(iconView);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttons);
        // These stay hidden until a Builder setter fills them; the title stays visible but is
        // empty when no title is set.
        iconView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        setContentView(root);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // The callback is chosen by identity: the positive button gets positiveCallback and any
        // other view gets the negative one. Without a callback, the press only closes the dialog.
        ButtonCallback callback = view == positiveButton ? positiveCallback : negativeCallback;
        if (callback != null) {
            callback.onClick(this);
        }
    }

    public static class Builder {
        final Context context;
        final MessageDialog dialog;

        /**
         * The dialog exists from here on, before show, so each setter changes its live views.
         */
        public Builder(Context context) {
            this.context = context;
            dialog = new MessageDialog(context);
        }

        public Builder setTitle(String title) {
            dialog.titleView.setText(title);
            return this;
        }

        public Builder setContent(String content) {
            dialog.contentView.setText(content);
            dialog.contentView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setIcon(int drawableRes) {
            dialog.iconView.setImageResource(drawableRes);
            dialog.iconView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setPositiveText(String text) {
            dialog.positiveButton.setText(text);
            dialog.positiveButton.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Takes a colour resource id, which ContextCompat resolves with the builder's context; a
         * packed colour value does not belong here.
         */
        public Builder setPositiveBackgroundColor(int colorRes) {
            dialog.positiveButton.setBackgroundColor(ContextCompat.getColor(context, colorRes));
            return this;
        }

        public Builder setPositiveTextColor(int colorRes) {
            dialog.positiveButton.setTextColor(ContextCompat.getColor(context, colorRes));
            return this;
        }

        /**
         * Setting a callback does not show the button; setPositiveText must also run.
         */
        public Builder onPositive(ButtonCallback callback) {
            dialog.positiveCallback = callback;
            return this;
        }

        public Builder setNegativeText(String text) {
            dialog.negativeButton.setText(text);
            dialog.negativeButton.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * The negative button keeps a plain background; its text takes this colour.
         */
        public Builder setNegativeTextColor(int colorRes) {
            dialog.negativeButton.setTextColor(ContextCompat.getColor(context, colorRes));
            return this;
        }

        public Builder onNegative(ButtonCallback callback) {
            dialog.negativeCallback = callback;
            return this;
        }

        /**
         * Shows the dialog made in the constructor and returns it, so the caller can keep it and
         * dismiss it later.
         */
        public MessageDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
