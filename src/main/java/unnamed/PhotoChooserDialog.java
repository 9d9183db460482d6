package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.apache.cordova.exampleFudan.R;

/**
 * A dialog offering the camera or the gallery for a photo, with a cancel button. The caller sets
 * the texts and the two buttons' actions.
 */
public class PhotoChooserDialog extends Dialog {
    /** The line under the title text. */
    public View titleView;
    public TextView titleText;
    public Button cameraButton;
    public Button galleryButton;

    public PhotoChooserDialog(Context context) {
        super(context);
        // The dialog's own (dark) context, so the views' text stays readable on its background.
        context = getContext();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setPadding(0, 0, 0, padding);
        root.addView(titleText);

        titleView = new View(context);
        titleView.setBackgroundColor(0xffcccccc);
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        cameraButton = new Button(context);
        root.addView(cameraButton);
        galleryButton = new Button(context);
        root.addView(galleryButton);

        Button cancelButton = new Button(context);
        cancelButton.setText(R.string.framework_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancelButton);
        setContentView(root);
    }
}
