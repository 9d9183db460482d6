/*
 * Builds a dialog with a custom theme from a fixed layout. It fills in either a message or a
 * content view and wires the positive button to a listener supplied by the caller. Builder
 * collects these options through chained setters, and create inflates a new dialog from them on
 * each call.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.apache.cordova.exampleFudan.R;

/**
 * 
 * 公共弹出框
 * 
 */
public class BusDialog extends Dialog {

    public BusDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context                         context;
        private String                          message;
        /**
         * No setter changes this, so the message text is always centred. The gravity applies only
         * to the message, not to a content view.
         */
        private int                             gravity = Gravity.CENTER;
        private DialogInterface.OnClickListener positiveListener;

        /**
         * Used only when message is null; if both are set, the message is shown and this view is
         * ignored.
         */
        private View                            contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        /**
         * Each call inflates a new layout and returns a new dialog, so one builder can produce
         * several independent dialogs.
         */
        public BusDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final BusDialog dialog = new BusDialog(context, R.style.busdialog);
            View layout = inflater.inflate(R.layout.bus_widget_dialog, null);
            // The layout is attached here and again by setContentView before the dialog is
            // returned.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // clear the button text
            ((TextView) layout.findViewById(R.id.bus_widget_dialog_positiveButton)).setText("");
            // set the confirm button
            if (positiveListener != null) {
                // Without a listener, no click handler is attached to the positive button here.
                layout.findViewById(R.id.bus_widget_dialog_positiveButton)
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The dialog itself is passed as the DialogInterface so the
                                // listener can dismiss it; the click does not dismiss the dialog
                                // on its own.
                                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.bus_widget_dialog_message)).setText(message);
                ((TextView) layout.findViewById(R.id.bus_widget_dialog_message)).setGravity(gravity);
            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.bus_widget_dialog_content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.bus_widget_dialog_content)).addView(contentView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // set the content view
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
