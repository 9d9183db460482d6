package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.wisedu.application.LauncherApplication;

import java.io.File;

/**
 * Base of the app's fragments: fills @Inject fields, puts a TitleBar above the layout and hands
 * back photos taken with the camera or picked from the gallery.
 */
public class BaseFragment extends Fragment {

    /**
     * Told when the user's nickname was changed here.
     */
    public interface Callback {
        void onNicknameChanged(String nickname);
    }

    /** The host's listener, or null. */
    public Callback callback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LauncherApplication.getInstance().getInjector().injectMembers(this);
    }

    /**
     * Inflates the layout under a TitleBar and lets the fragment set the bar up in initTitleBar.
     */
    public View inflateLayout(int layoutResID) {
        TitleBar titleBar = new TitleBar(getActivity());
        View root = titleBar.wrap(LayoutInflater.from(getActivity()).inflate(layoutResID, null));
        titleBar.setOnLeftActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackAction();
            }
        });
        initTitleBar(titleBar);
        return root;
    }

    /**
     * Sets the title bar's mode, title and actions; the bar keeps its defaults unless overridden.
     */
    public void initTitleBar(TitleBar titleBar) {
    }

    /**
     * The title bar's left action: closes the host screen.
     */
    public void onBackAction() {
        getActivity().finish();
    }

    public Preferences getConfig() {
        return new Preferences(getActivity());
    }

    /**
     * The application; available even after the fragment has been detached.
     */
    public Application getApplication() {
        return LauncherApplication.getInstance();
    }

    /**
     * Opens the camera; the photo comes back through onReturnImageUri. crop is accepted for the
     * callers and not used: the photo is returned as taken.
     */
    public void doCamera(boolean crop) {
        startActivityForResult(AbsActivity.cameraIntent(getActivity()), AbsActivity.REQUEST_CAMERA);
    }

    /**
     * Opens the gallery; the picked image comes back through onReturnImageUri. crop is accepted
     * for the callers and not used.
     */
    public void doGallery(boolean crop) {
        startActivityForResult(AbsActivity.galleryIntent(), AbsActivity.REQUEST_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String imageUri = AbsActivity.imageUriOf(getActivity(), requestCode, resultCode, data);
        if (imageUri != null) {
            onReturnImageUri(imageUri);
        }
    }

    /**
     * Receives the "file://" URI of a photo from doCamera or doGallery.
     */
    public void onReturnImageUri(String imageUri) {
    }

    /**
     * Hook for fragments handed a decoded image; the base never calls it.
     */
    public void onReturnBitmap(String extra, ImageView imageView, Bitmap bit, File file) {
    }

    /**
     * Told the number of unread messages (-1: use the stored count); nothing by default.
     */
    public void onMessageNotify(long newMessageCount) {
    }
}
