package com.belnevia.sdk.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.wisedu.application.LauncherApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of the app's screens: fills @Inject fields, puts a TitleBar above the content and hands
 * back photos taken with the camera or picked from the gallery.
 */
public abstract class AbsActivity extends FragmentActivity {
    /** Request codes of the photo intents, outside the codes the screens use themselves. */
    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_GALLERY = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherApplication.getInstance().getInjector().injectMembers(this);
        LauncherApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LauncherApplication.getInstance().removeActivity(this);
    }

    /**
     * Shows the layout under a TitleBar, then lets the screen set the bar up in initTitleBar.
     */
    @Override
    public void setContentView(int layoutResID) {
        TitleBar titleBar = new TitleBar(this);
        super.setContentView(titleBar.wrap(getLayoutInflater().inflate(layoutResID, null)));
        titleBar.setOnLeftActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackAction();
            }
        });
        titleBar.setOnRightActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGoAction();
            }
        });
        initTitleBar(titleBar);
    }

    /**
     * Sets the title bar's mode, title and actions.
     */
    public abstract void initTitleBar(TitleBar titleBar);

    /**
     * The title bar's left action: closes the screen.
     */
    public void onBackAction() {
        finish();
    }

    /**
     * The title bar's right action: nothing unless a screen gives it one.
     */
    public void onGoAction() {
    }

    public void doActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void doActivity(Class<?> cls, Bundle extras) {
        startActivity(new Intent(this, cls).putExtras(extras));
    }

    /**
     * Opens the camera; the photo comes back through onReturnImageUri.
     */
    public void doCamera() {
        startActivityForResult(cameraIntent(this), REQUEST_CAMERA);
    }

    /**
     * Opens the gallery; the picked image comes back through onReturnImageUri.
     */
    public void doGallery() {
        startActivityForResult(galleryIntent(), REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String imageUri = imageUriOf(this, requestCode, resultCode, data);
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
     * Hook for screens handed a decoded image; the base never calls it.
     */
    public void onReturnBitmap(String extra, ImageView imageView, Bitmap bitmap, File file) {
    }

    /**
     * The camera intent, writing the photo to the cache file cameraFile(context).
     */
    public static Intent cameraIntent(Context context) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(cameraFile(context)));
    }

    public static Intent galleryIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    private static File cameraFile(Context context) {
        File dir = context.getExternalCacheDir();
        return new File(dir != null ? dir : context.getCacheDir(), "camera.jpg");
    }

    /**
     * The "file://" URI of the photo a camera or gallery result brings, or null for any other or
     * a cancelled result. A picked image is first copied to a cache file.
     */
    public static String imageUriOf(Context context, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (requestCode == REQUEST_CAMERA) {
            return "file://" + cameraFile(context).getAbsolutePath();
        }
        if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            File file = new File(context.getCacheDir(), "gallery.jpg");
            try (InputStream in = context.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return "file://" + file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
