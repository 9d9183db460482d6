/*
 * Shows the signed-in user's profile and lets the user change the avatar, nickname, QQ and email.
 * onCreateView picks one of two layouts, binds the views, then starts an asynchronous user load
 * whose callback stores the result in the shared user field and fills the views with fillView.
 * Edits open UserInfoEditActivity for a result, and onActivityResult copies the returned
 * "newValue" into both the view and the cached user. A new avatar image comes back through
 * onReturnImageUri and is uploaded with uploadAvatar. saveUser then writes the user with the new
 * avatar id to the identity service and asks the host activity to reload its data.
 */
package com.belnevia.wisedu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.belnevia.jslibrary.R;
import com.belnevia.scc.api.open.identity.OIdentityService;
import com.belnevia.scc.api.open.identity.OUser;
import com.belnevia.sdk.ui.view.BadgeView;
import com.belnevia.sdk.ui.view.advance.sliding.SlidingMenu;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.wisedu.activity.setting.UserInfoEditActivity;
import com.belnevia.wisedu.activity.theme.MainSliderActivity_;
import com.belnevia.wisedu.entity.UploadEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.http.Header;

import unnamed.ApiConstants;
import unnamed.AsyncCallback;
import unnamed.BaseFragment;
import unnamed.BusUtil;
import unnamed.ErrorHandler;
import unnamed.Gender;
import unnamed.JsonParser;
import unnamed.LogUtil;
import unnamed.NumberFormatter;
import unnamed.PhotoChooserDialog;
import unnamed.Preferences;
import unnamed.Region;
import unnamed.Role;
import unnamed.ThemeStyleUtil;
import unnamed.ToastUtil;
import unnamed.UserServiceProvider;

public class UserCenterFragment extends BaseFragment {
    /**
     * Title-bar left view, set only in theme mode 0; it anchors the unread-message badge, so
     * onMessageNotify does nothing while it is null.
     */
    private View leftTitleView;
    /**
     * Created lazily on the first notification that has a left title view, then reused.
     */
    private BadgeView messageBadge;
    private View rootView;
    private Activity mActivity;
    private ImageView photoView;
    private TextView nicknameView, departmentView, schoolCodeView, realNameView, specialtyView, departmentHintView, specialtyHintView,
            hometownView, birthdayView, sexView, qqView, emailView;
    private Button nicknameEditButton;
    private PhotoChooserDialog photoChooserDialog = null;
    private Preferences config;
    private LinearLayout departmentRow;
    private LinearLayout specialtyRow;
    private LinearLayout hometownRow;
    private LinearLayout birthdayRow;
    private LinearLayout sexRow;
    private LinearLayout qqRow;
    private LinearLayout emailRow;
    private ImageView wallpaperView;
    /**
     * Shared by loadBackground, onReturnBitmap and onDetach; it is recycled and cleared on detach,
     * so loadBackground checks isRecycled before reusing it.
     */
    private Bitmap backgroundBitmap;
    private RelativeLayout topLayout;
    /**
     * Null until getData's callback runs; onActivityResult and uploadAvatar then change this same
     * object in place, and saveUser sends it.
     */
    private OUser user;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for initTitleBar and onMessageNotify, which read theme and mute settings from it.
        mActivity = activity;
    }

    @Inject
    ImageLoader imageLoader;

    @Inject
    private
    AsyncHttpClient httpClient;

    @Inject
    private OIdentityService.AsyncIface identityService;

    /**
     * 显示用户背景图，未缓存时从assets解码
     */
    private void loadBackground() {
        try {
            // A bitmap from onReturnBitmap or an earlier call is reused; otherwise the asset is
            // decoded again.
            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                wallpaperView.setImageBitmap(backgroundBitmap);
            } else {
                BitmapFactory.Options option = new BitmapFactory.Options();
                // Decodes at a quarter of the width and height, so about one sixteenth of the
                // pixels, e.g. a 2000x1200 image becomes 500x300.
                option.inSampleSize = 4;
                InputStream background = getActivity().getResources().getAssets().open("user_bg.jpg");
                backgroundBitmap = BitmapFactory.decodeStream(background, null, option);
                background.close();
                wallpaperView.setImageBitmap(backgroundBitmap);
            }
        } catch (Exception e) {
            // Any failure, such as a missing asset or a null wallpaper view, leaves the background
            // empty and is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // onDestroyView runs before this and removes the bitmap from the wallpaper view, so
        // recycling it here does not leave a view drawing a recycled bitmap.
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The wallpaper lives in the host window's view tree, not in this fragment's layout, so it
        // can be found before anything is inflated.
        wallpaperView = (ImageView) getActivity().getWindow().getDecorView().findViewById(R.id.wallpapper);
        // Only the exact argument value "transparent" selects the see-through layout with the
        // wallpaper; a missing or different value uses the plain layout with a resized header.
        if (getArguments() != null && "transparent".equals(getArguments().getString("theme", null))) {
            rootView = inflateLayout(org.apache.cordova.exampleFudan.R.layout.activity_user_center_new);
            loadBackground();
            wallpaperView.setAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        } else {
            rootView = inflateLayout(org.apache.cordova.exampleFudan.R.layout.activity_user_center);
            setTopLayoutRatio(0.55625f, rootView);
        }

        // Every view must be bound before getData and addListener, because fillView and the click
        // handlers use these fields.
        photoView = rootView.findViewById(org.apache.cordova.exampleFudan.R.id.user_center_photo);
        nicknameView = rootView.findViewById(org.apache.cordova.exampleFudan.R.id.user_center_nickname);
        nicknameEditButton = rootView.findViewById(org.apache.cordova.exampleFudan.R.id.user_center_nickname_edit);
        departmentView = rootView.findViewById(org.apache.cordova.exampleFudan.R.id.user_center_department);
        departmentHintView = rootView.findViewById(org.apache.cordova.exampleFudan.R.id.user_center_department_hint);
        schoolCodeView = rootView.findViewById(org.apache.cordova.exampleFudan.R.id.user_center_schoolcode);
        realNameView = rootView.findViewById(org.apache.cordova.exampleFudan.R.id.user_center_name);

        specialtyView = rootView.findViewById(org.apache.cordova.exampleFudan.R.id.user_center_object);
        specialtyHintView = rootView.findViewById(org.apache.cordova.exampleFudan.R.id.user_center_object_hint);

        hometownView = rootView.findViewById(org.apache.cordova.exampleFudan.R.id.user_center_hometown);
        birthdayView = rootView.findViewById(org.apache.cordova.exampleFudan.R.id.user_center_birthday);
        sexView = rootView.findViewById(org.apache.cordova.exampleFudan.R.id.user_center_sex);
        qqView = rootView.findViewById(org.apache.cordova.exampleFudan.R.id.user_center_qq);
        emailView = rootView.findViewById(org.apache.cordova.exampleFudan.R.id.user_center_email);

        departmentRow = rootView.findViewById(org.apache.cordova.exampleFudan.R.id.user_department);
        specialtyRow = rootView.findViewById(org.apache.cordova.exampleFudan.R.id.user_object);
        hometownRow = rootView.findViewById(org.apache.cordova.exampleFudan.R.id.user_hometown);
        birthdayRow = rootView.findViewById(org.apache.cordova.exampleFudan.R.id.user_birthday);
        sexRow = rootView.findViewById(org.apache.cordova.exampleFudan.R.id.user_sex);
        qqRow = rootView.findViewById(org.apache.cordova.exampleFudan.R.id.user_qq);
        emailRow = rootView.findViewById(org.apache.cordova.exampleFudan.R.id.user_email);

        config = getConfig();

        getData();
        addListener();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (wallpaperView != null) {
            wallpaperView.setImageDrawable(null);
        }
    }

    @Override
    public void onReturnBitmap(String extra, ImageView imageView, Bitmap bit, File file) {
        // Stored only; loadBackground shows it the next time it runs instead of decoding the
        // asset.
        backgroundBitmap = bit;
    }

    @Override
    public void initTitleBar(TitleBar tb) {
        // Only theme mode 0 gets the list icon and a captured left view; other modes leave
        // leftTitleView null.
        if (ThemeStyleUtil.getThemeMode(mActivity) == 0) {
            tb.setMode(3);
            tb.setLeftActionImage(R.drawable.com_tit_bt_list);
            leftTitleView = tb.getLeftView();
        } else {
            tb.setMode(1);
        }
        tb.setTitleName(org.apache.cordova.exampleFudan.R.string.user_center);
        tb.setBackgroundResource(ThemeStyleUtil.getTitleBackground(mActivity));
        // Runs last, so a true "title" argument overrides whichever mode the theme chose.
        if (getArguments() != null && getArguments().getBoolean("title")) {
            tb.setMode(0);
        }
    }

    @Override
    public void onBackAction() {
        SlidingMenu sm = ((MainActivity) getActivity()).getSlidingMenu();
        if (sm != null) {
            // Opens or closes the host's sliding menu; with no menu the back action does nothing.
            sm.toggle();
        }
    }

    private void fillView() {
        // An avatar id of 0 means none, so the photo view keeps its layout image.
        if (0 != user.getAvatar()) {
            imageLoader.displayImage(BusUtil.getImageUrl(user.getAvatar()), photoView, ApiConstants.DEFAULT_AVATAR);
        }
        nicknameView.setText(user.getNickname());
        nicknameEditButton.setVisibility(View.VISIBLE);
        realNameView.setText(this.getString(org.apache.cordova.exampleFudan.R.string.user_name) + ":" + user.getRealname());
        departmentView.setText(user.getDepartmentName());
        specialtyView.setText(user.getSpecialtyName());
        hometownView.setText((user.getBirthRegion() == null ? "" : user.getBirthRegion().getName()));
        // A birthday of 0 leaves the field blank; otherwise the value is formatted as
        // milliseconds, e.g. 946684800000 shows as 2000-01-01 in UTC.
        if (0 != user.getBirthday()) {
            birthdayView.setText(new SimpleDateFormat("yyyy-MM-dd").format(user.getBirthday()));
        }
        if (user.getGender() != null) {
            // Gender value 1 shows the man label and 2 the woman label; any other value or null
            // leaves the field as it was.
            if (user.getGender().getValue() == 1) {
                sexView.setText(getString(org.apache.cordova.exampleFudan.R.string.man));
            } else if (user.getGender().getValue() == 2) {
                sexView.setText(getString(org.apache.cordova.exampleFudan.R.string.woman));
            }
        }
        qqView.setText(user.getQq());
        emailView.setText(user.getEmail());
        // Starts true and turns false if any role id is in the range, e.g. roles 2 and 5 give
        // false, while roles 2 and 8 keep it true.
        boolean isGraduate = true;
        if (user.getRoles() != null && user.getRoles().size() != 0) {
            for (Role r : user.getRoles()) {
                // 角色id在4到7之间视为教职工
                if (r != null && r.getId() != null && r.getId().longValue() <= 7 && r.getId().longValue() >= 4) {
                    isGraduate = false;
                }
            }
        }
        if (isGraduate) {
            schoolCodeView.setText(getString(org.apache.cordova.exampleFudan.R.string.user_school_code) + ":" + user.getIdsNo());
            departmentHintView.setText(getString(org.apache.cordova.exampleFudan.R.string.user_center_department));
            specialtyHintView.setText(getString(org.apache.cordova.exampleFudan.R.string.user_center_object));
        } else {
            // The staff label is joined to the number with no colon, unlike the student branch.
            schoolCodeView.setText(getString(org.apache.cordova.exampleFudan.R.string.user_work_code) + user.getIdsNo());
            departmentHintView.setText(getString(org.apache.cordova.exampleFudan.R.string.work_department));
            specialtyHintView.setText(getString(org.apache.cordova.exampleFudan.R.string.work_job));
        }
    }

    private void addListener() {
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoChooser();
            }
        });

        nicknameEditButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The request code is also the onActivityResult case that handles the reply, e.g.
                // 0 for the nickname.
                openEditActivity(nicknameView.getText().toString(), 0,
                        getString(org.apache.cordova.exampleFudan.R.string.login_nick), 0);
            }
        });

        qqRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openEditActivity(qqView.getText().toString(), 6, getString(org.apache.cordova.exampleFudan.R.string.user_center_qq), 6);
            }
        });

        emailRow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openEditActivity(emailView.getText().toString(), 7, getString(org.apache.cordova.exampleFudan.R.string
                        .user_center_email), 7);
            }
        });

    }

    @Override
    public void onReturnImageUri(String imageUri) {
        super.onReturnImageUri(imageUri);
        LogUtil.getInstance().debug(imageUri);
        // The local image is shown right away, before the upload and save have finished.
        uploadAvatar(imageUri);
        imageLoader.displayImage(imageUri, photoView, ApiConstants.DEFAULT_AVATAR);
    }

    private void showPhotoChooser() {
        // One dialog is kept and reused; its texts and listeners are set again on every show, and
        // setOnClickListener replaces the old listeners.
        if (photoChooserDialog == null) {
            photoChooserDialog = new PhotoChooserDialog(getActivity());

        }
        photoChooserDialog.show();

        photoChooserDialog.titleView.setVisibility(View.GONE);
        photoChooserDialog.titleText.setText(getString(org.apache.cordova.exampleFudan.R.string.login_upload_head));
        photoChooserDialog.cameraButton.setText(getString(org.apache.cordova.exampleFudan.R.string.login_camera));
        photoChooserDialog.galleryButton.setText(getString(org.apache.cordova.exampleFudan.R.string.login_gallery));

        photoChooserDialog.cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked image comes back through onReturnImageUri.
                doCamera(true);
                photoChooserDialog.dismiss();
            }
        });

        photoChooserDialog.galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // do gallery
                doGallery(true);
                photoChooserDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, as when the editor is closed without saving, changes nothing.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    nicknameView.setText(data.getStringExtra("newValue"));
                    // Changes only the local copy; the editor activity receives the whole user, so
                    // any saving happens there.
                    user.setNickname(data.getStringExtra("newValue"));
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).getData();
                    } else if (getActivity() instanceof StyleTabMainActivity) {
                        ((StyleTabMainActivity) getActivity()).getData();
                    }

                    // The callback field, when set, is told the new nickname so other screens can
                    // update.
                    if (callback != null) {
                        callback.onNicknameChanged(data.getStringExtra("newValue"));
                    }
                    ToastUtil.show(getActivity(), org.apache.cordova.exampleFudan.R.string.usercenter_save_suc);

                    break;
                case 1:
                    this.departmentView.setText(data.getStringExtra("newValue"));
                    user.setDepartmentName(data.getStringExtra("newValue"));
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).getData();
                    } else if (getActivity() instanceof StyleTabMainActivity) {
                        ((StyleTabMainActivity) getActivity()).getData();
                    }
                    ToastUtil.show(getActivity(), org.apache.cordova.exampleFudan.R.string.usercenter_save_suc);
                    break;
                case 2:
                    this.specialtyView.setText(data.getStringExtra("newValue"));
                    user.setSpecialtyName(data.getStringExtra("newValue"));
                    ToastUtil.show(getActivity(), org.apache.cordova.exampleFudan.R.string.usercenter_save_suc);
                    break;
                case 3:

                    // Starts a fresh asynchronous load; when it finishes, fillView writes the
                    // server's hometown over the text set just below.
                    getData();
                    this.hometownView.setText(data.getStringExtra("newValue"));
                    Region r = new Region();
                    r.setName(data.getStringExtra("newValue"));
                    user.setBirthRegion(r);
                    ToastUtil.show(getActivity(), org.apache.cordova.exampleFudan.R.string.usercenter_save_suc);
                    break;
                case 4:
                    this.birthdayView.setText(data.getStringExtra("newValue"));
                    // If the text does not parse, the view still shows it and the toast still
                    // appears, but the user's birthday keeps its old value.
                    try {
                        user.setBirthday(new SimpleDateFormat("yyyy-MM-dd").parse(data.getStringExtra("newValue"))
                                .getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    ToastUtil.show(getActivity(), org.apache.cordova.exampleFudan.R.string.usercenter_save_suc);
                    break;
                case 5:
                    this.sexView.setText(data.getStringExtra("newValue"));
                    // The gender is set only when the text equals one of the two localized labels;
                    // any other text changes the view but not the user.
                    if (data.getStringExtra("newValue").equals(getString(org.apache.cordova.exampleFudan.R.string.man))) {
                        user.setGender(Gender.BOY);
                    } else if (data.getStringExtra("newValue").equals(getString(org.apache.cordova.exampleFudan.R.string.woman))) {
                        user.setGender(Gender.GIRL);
                    }
                    ToastUtil.show(getActivity(), org.apache.cordova.exampleFudan.R.string.usercenter_save_suc);
                    break;
                case 6:
                    this.qqView.setText(data.getStringExtra("newValue"));
                    user.setQq(data.getStringExtra("newValue"));
                    ToastUtil.show(getActivity(), org.apache.cordova.exampleFudan.R.string.usercenter_save_suc);
                    break;
                case 7:
                    this.emailView.setText(data.getStringExtra("newValue"));
                    user.setEmail(data.getStringExtra("newValue"));
                    ToastUtil.show(getActivity(), org.apache.cordova.exampleFudan.R.string.usercenter_save_suc);
                    break;
            }
        }
    }

    private void getData() {
        // The callback can arrive after the fragment has left its activity, so the user is stored
        // and shown only while an activity is attached.
        UserServiceProvider.of(getActivity()).getAsyncUser(new AsyncCallback<OUser>() {

            @Override
            public void onError(Exception e) {
                ErrorHandler.handle(getApplication(), e);
            }

            @Override
            public void onComplete(final OUser simpleUser) {
                try {
                    if (UserCenterFragment.this.getActivity() != null) {
                        user = simpleUser;
                        fillView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void uploadAvatar(final String url) {
        try {
            LogUtil.getInstance().debug("--url=" + url);
            String path = url.substring(7);
            LogUtil.getInstance().debug("--url=" + path);
            File file = new File(path);
            RequestParams params = new RequestParams();
            // Sent as a multipart form with the file, the fixed business key and the user id as
            // owner.
            params.put("file", file);
            params.put("bizKey", "user-avatar");
            params.put("owner", String.valueOf(user.getId()));
            LogUtil.getInstance().debug("-------UrlConfig.getUploadUrl()==" + BusUtil.getUploadUrl());
            httpClient.post(BusUtil.getUploadUrl(), params,
                    new TextHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String content) {
                            LogUtil.getInstance().debug("--------content==" + content);
                            JsonParser p = new JsonParser();
                            // The id the upload server returns for the stored file becomes the
                            // user's avatar id, and the whole user is then saved.
                            UploadEntity uploadEntity = p.parse(content, UploadEntity.class);
                            LogUtil.getInstance().debug("-------- uploadEntity.getId()==" + uploadEntity.getId());
                            user.setAvatar(uploadEntity.getId());
                            saveUser(user);
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            LogUtil.getInstance().debug(throwable);
                            // A failed upload shows a generic error, but the local image already
                            // shown by onReturnImageUri stays in the photo view.
                            ToastUtil.show(getApplication(), R.string.utils_error_generic);
                        }
                    });
        } catch (Exception e) {
            // Covers errors before the request is sent, such as a URI shorter than seven
            // characters or no loaded user.
            e.printStackTrace();
            ToastUtil.show(getApplication(), R.string.utils_error_generic);
        }
    }

    private void saveUser(OUser user) {
        identityService.updateSimpleUser(user, new AsyncCallback<Void>() {
            @Override
            public void onError(Exception e) {
                ErrorHandler.handle(getApplication(), e);
            }

            @Override
            public void onComplete(Void aVoid) {
                // The user is saved either way; a fragment no longer attached shows nothing.
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.show(
                        UserCenterFragment.this.getActivity(),
                        getString(org.apache.cordova.exampleFudan.R.string.upload_user_photo_success));
                // Each known host type is asked to reload its data so its copy of the avatar is
                // refreshed; other hosts get only the toast.
                if (UserCenterFragment.this.getActivity() instanceof MainActivity) {
                    ((MainActivity) (UserCenterFragment.this.getActivity())).getData();
                } else if (getActivity() instanceof StyleTabMainActivity) {
                    ((StyleTabMainActivity) (getActivity())).getData();
                } else if (getActivity() instanceof MainSliderActivity_) {
                    ((MainSliderActivity_) (getActivity())).getData();
                }
            }
        });
    }

    @Override
    public void onMessageNotify(long newMessageCount) {
        // Without an attached activity or a left title view there is nowhere to show a badge, so
        // the count is ignored.
        if (getActivity() != null && leftTitleView != null) {
            if (messageBadge == null) {
                messageBadge = new BadgeView(getActivity().getApplicationContext(), leftTitleView);
            }
            if (UserServiceProvider.of(mActivity).isMessageMuted()) {
                messageBadge.hide();
            } else {
                // A count of -1 means the caller has no number, so the stored unread count is
                // used, defaulting to 0.
                if (newMessageCount == -1) {
                    newMessageCount = config.getLong("unread_count_message", 0L);
                }
                // Zero or a negative count hides the badge, and so does muting even when there are
                // messages.
                if (newMessageCount > 0) {
                    messageBadge.setBackgroundResource(org.apache.cordova.exampleFudan.R.drawable.com_tip_bg);
                    messageBadge
                            .setText(NumberFormatter.format(newMessageCount));
                    messageBadge.setBadgeMargin(0, 1);
                    messageBadge.show();
                } else {
                    messageBadge.hide();
                }
            }
        }
    }

    private void openEditActivity(String oldValue, int whichItem, String title, int requestCode) {
        // Before getData has finished there is no user to pass to the editor, so only an error
        // toast is shown.
        if (user == null) {
            ToastUtil.show(getActivity(), org.apache.cordova.exampleFudan.R.string.usercenter_user_err);
        } else {
            Intent it = new Intent(getActivity(), UserInfoEditActivity.class);
            it.putExtra("user", user);
            it.putExtra("oldValue", oldValue);
            it.putExtra("whichItem", whichItem);
            it.putExtra("title", title);
            startActivityForResult(it, requestCode);
        }
    }

    /**
     * 设置topLayout的大小
     */
    private void setTopLayoutRatio(float ratio, View view) {
        topLayout = view.findViewById(org.apache.cordova.exampleFudan.R.id.top_layout);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float width = dm.widthPixels;
        // The height follows the screen width, e.g. 0.55625 times 1080 px gives 600.75, cast to
        // 600, and 720 px gives 400.
        float height = ratio * dm.widthPixels;
        // The cast requires the header's parent to be a LinearLayout.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        ll.width = (int) width;
        ll.height = (int) height;
        topLayout.setLayoutParams(ll);
    }
}
