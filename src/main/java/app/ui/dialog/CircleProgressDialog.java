/*
 * A ProgressDialog that always applies the CircleProgressDialog style resource, so callers pass
 * only a Context.
 */
package app.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.quanonia.quanonia.R;

public class CircleProgressDialog extends ProgressDialog {

    public CircleProgressDialog(Context context) {
        super(context, R.style.CircleProgressDialog);
    }

}
