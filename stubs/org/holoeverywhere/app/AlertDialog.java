/* Stand-in for the Holo widgets (org.holoeverywhere), handing on to the framework. */
package org.holoeverywhere.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Builder keeps each setter call as a step, and every create() runs all of them in call order on a
 * new dialog, so a repeated setter applies each time and the last one stands.
 */
public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(final Context context) {
        super(context);
    }

    /** Keeps each setting and applies it to the dialog that create() makes. */
    public static class Builder {
        private final Context context;
        private final List<Consumer<AlertDialog>> settings = new ArrayList<>();

        public Builder(final Context context) {
            this.context = context;
        }

        public Builder setTitle(final CharSequence title) {
            settings.add(dialog -> dialog.setTitle(title));
            return this;
        }

        public Builder setIcon(final int icon) {
            settings.add(dialog -> dialog.setIcon(icon));
            return this;
        }

        public Builder setView(final View view) {
            settings.add(dialog -> dialog.setView(view));
            return this;
        }

        public Builder setPositiveButton(final CharSequence text, final DialogInterface.OnClickListener listener) {
            settings.add(dialog -> dialog.setButton(BUTTON_POSITIVE, text, listener));
            return this;
        }

        public Builder setNegativeButton(final CharSequence text, final DialogInterface.OnClickListener listener) {
            settings.add(dialog -> dialog.setButton(BUTTON_NEGATIVE, text, listener));
            return this;
        }

        public Builder setOnDismissListener(final DialogInterface.OnDismissListener listener) {
            settings.add(dialog -> dialog.setOnDismissListener(listener));
            return this;
        }

        public AlertDialog create() {
            final AlertDialog dialog = new AlertDialog(context);
            for (final Consumer<AlertDialog> setting : settings) {
                setting.accept(dialog);
            }
            return dialog;
        }
    }
}
