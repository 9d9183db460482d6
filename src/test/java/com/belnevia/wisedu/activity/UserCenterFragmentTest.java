/*
 * Checks the home screen's profile against a stub server that holds the identity service and
 * serves uploaded images. openHome builds MainActivity into the shared home field, and click and
 * text look views up in it. identity() seeds a user before the home opens or reads back what the
 * app saved, and image() fetches the bytes stored for an avatar id. The tests cover the shown
 * fields and role labels, editing through UserInfoEditActivity, a save or load against a stopped
 * server, avatar upload from the gallery or the camera, and the message badge driven by config
 * preferences.
 */
package com.belnevia.wisedu.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevia.scc.api.open.identity.OIdentityService;
import com.belnevia.scc.api.open.identity.OUser;
import com.belnevia.sdk.ui.view.BadgeView;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.wisedu.activity.setting.UserInfoEditActivity;
import com.google.gson.Gson;

import org.apache.cordova.exampleFudan.AppTest;
import org.apache.cordova.exampleFudan.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import unnamed.PhotoChooserDialog;
import unnamed.TBinaryProtocol;
import unnamed.THttpClient;

/** The profile in the home screen: the user from the identity service, edits, avatar, message badge. */
public class UserCenterFragmentTest extends AppTest {

    /**
     * Set by openHome or by a test that builds its own controller; click and text fail until it is
     * set.
     */
    private Activity home;

    private Activity openHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // drain() follows each step that can start a call to the stub server, so the checks after
        // it see the answer.
        drain();
        return home;
    }

    /** A client of the stub server's identity service, as the app's wire calls it. */
    private static OIdentityService.Client identity() {
        // Calls through this client run on the test thread and go straight to the stub server,
        // bypassing the app.
        return new OIdentityService.Client(new TBinaryProtocol(new THttpClient("http://127.0.0.1:18080/api/identity")));
    }

    private void click(int id) {
        home.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSignedInUser() {
        List<String> texts = texts(openHome().getWindow().getDecorView());
        // The whole list is the failure message, so a missing entry shows everything on screen;
        // the birth date is formatted from its epoch milliseconds with the JVM's default time zone
        // rather than written out.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("个人中心", "晨光", "姓名:张晓明",
                "学号:20230001", "院系", "计算机科学技术学院", "专业", "软件工程", "上海",
                new SimpleDateFormat("yyyy-MM-dd").format(1016121600000L), "男",
                "123456789", "student@example.edu")));
    }

    @Test
    public void staffRoleAndGirlChangeTheLabels() throws Exception {
        // The server's user is replaced before openHome, so the first load already carries these
        // role ids and the GIRL gender, and the labels switch to the staff number prefix, the 职务
        // hint and 女.
        identity().updateSimpleUser(new Gson().fromJson(
                "{id: 1, nickname: '晨光', idsNo: 'T01', gender: 'GIRL', roles: [{id: 8}, {id: 4}]}", OUser.class));
        openHome();
        assertEquals("工号：T01", text(R.id.user_center_schoolcode));
        assertEquals("职务", text(R.id.user_center_object_hint));
        assertEquals("女", text(R.id.user_center_sex));
    }

    @Test
    public void editedNicknameIsSavedOnTheServerAndShown() throws Exception {
        openHome();
        click(R.id.user_center_nickname_edit);
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(UserInfoEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the current nickname as oldValue; the test types a new value and presses
        // the editor's title-bar right action to save.
        assertEquals("晨光", edit.getStringExtra("oldValue"));
        Activity editor = Robolectric.buildActivity(UserInfoEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.screens_user_info_value)).setText("小明");
        rightAction(editor).performClick();
        drain();
        // Read back from the server, the nickname has changed while the QQ number kept its value,
        // so the save does not clear the other fields.
        OUser saved = identity().getSimpleUser();
        assertEquals("小明", saved.getNickname());
        assertEquals("123456789", saved.getQq());
        assertTrue(editor.isFinishing());
        // The editor's result code and intent are delivered to the home as the result of the edit
        // intent; only then do the new nickname and the success toast show.
        shadowOf(home).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        drain();
        assertEquals("小明", text(R.id.user_center_nickname));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qqAndEmailRowsOpenTheirEditor() {
        openHome();
        click(R.id.user_qq);
        Intent qq = shadowOf(home).getNextStartedActivity();
        click(R.id.user_email);
        Intent email = shadowOf(home).getNextStartedActivity();
        assertEquals("123456789", qq.getStringExtra("oldValue"));
        // whichItem tells the editor which field it changes, 6 for QQ and 7 for email, and the
        // loaded user travels with it as a Serializable extra.
        assertEquals(6, qq.getIntExtra("whichItem", -1));
        assertEquals("student@example.edu", email.getStringExtra("oldValue"));
        assertEquals(7, email.getIntExtra("whichItem", -1));
        assertEquals("晨光", ((OUser) email.getSerializableExtra("user")).getNickname());
    }

    @Test
    public void editorStaysOpenWhenTheSaveFails() {
        openHome();
        click(R.id.user_qq);
        Activity editor = Robolectric.buildActivity(UserInfoEditActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        // The server stops only after the editor has opened with its values, so just the save
        // fails; the editor stays open and shows a toast whose text is not checked.
        server.stop();
        rightAction(editor).performClick();
        drain();
        assertFalse(editor.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editBeforeTheUserHasLoadedOnlyToasts() {
        // With the server down from the start the user never loads, so tapping an edit row gives
        // the not-yet-loaded toast and starts no editor.
        server.stop();
        openHome();
        click(R.id.user_qq);
        assertEquals("用户信息尚未加载，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void pickedPhotoIsUploadedAndBecomesTheAvatar() throws Exception {
        openHome();
        click(R.id.user_center_photo);
        PhotoChooserDialog chooser = (PhotoChooserDialog) ShadowDialog.getLatestDialog();
        assertEquals("拍照", chooser.cameraButton.getText().toString());
        chooser.galleryButton.performClick();
        assertFalse(chooser.isShowing());
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        byte[] bytes = "picked photo".getBytes("UTF-8");
        // Robolectric's content resolver serves these bytes for the picked URI, so they can be
        // compared byte for byte with what the server later serves for the new avatar id.
        shadowOf(home.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(bytes));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        drain();
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(bytes, image(identity().getSimpleUser().getAvatar()));
    }

    @Test
    public void avatarIsSavedWhenTheHomeIsLeftBeforeTheAnswer() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        drain();
        click(R.id.user_center_photo);
        ((PhotoChooserDialog) ShadowDialog.getLatestDialog()).galleryButton.performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        Uri photo = Uri.parse("content://media/external/images/media/8");
        byte[] bytes = "photo of a user who left".getBytes("UTF-8");
        shadowOf(home.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(bytes));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The home is paused, stopped and destroyed after the photo result arrives but before
        // drain lets the upload's answer come back, and the server still ends up with the photo as
        // the avatar.
        controller.pause().stop().destroy();
        drain();
        assertArrayEquals(bytes, image(identity().getSimpleUser().getAvatar()));
    }

    @Test
    public void cameraPhotoIsUploadedOnlyWhenTaken() throws Exception {
        openHome();
        click(R.id.user_center_photo);
        ((PhotoChooserDialog) ShadowDialog.getLatestDialog()).cameraButton.performClick();
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A cancelled capture with no data uploads nothing, so the avatar id stays 0.
        shadowOf(home).receiveResult(camera, Activity.RESULT_CANCELED, null);
        drain();
        assertEquals(0, identity().getSimpleUser().getAvatar());
        byte[] bytes = "camera photo".getBytes("UTF-8");
        // The capture intent names an output URI; writing the bytes to that file plays the
        // camera's part, and an OK result with null data is enough for the app to upload them.
        FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.write(bytes);
        out.close();
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        drain();
        assertArrayEquals(bytes, image(identity().getSimpleUser().getAvatar()));
    }

    @Test
    public void messageBadgeShowsTheStoredUnreadCount() {
        // The count is written before openHome, so the badge reads it during the first load.
        config().putLong("unread_count_message", 7).commit();
        BadgeView badge = find(openHome().getWindow().getDecorView(), BadgeView.class);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("7", badge.getText().toString());
    }

    @Test
    public void messageBadgeCapsTheCountAndHidesWhenMutedOrZero() {
        config().putLong("unread_count_message", 120).commit();
        BadgeView badge = find(openHome().getWindow().getDecorView(), BadgeView.class);
        // 120 unread shows as 99+; getData reloads after each preference change, and both the
        // muted setting and a zero count hide the badge with GONE.
        assertEquals("99+", badge.getText().toString());
        config().putBoolean("message_muted", true).commit();
        ((MainActivity) home).getData();
        drain();
        assertEquals(View.GONE, badge.getVisibility());
        config().putBoolean("message_muted", false).putLong("unread_count_message", 0).commit();
        ((MainActivity) home).getData();
        drain();
        assertEquals(View.GONE, badge.getVisibility());
    }

    private static SharedPreferences.Editor config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit();
    }

    /** The first view of that type under root. */
    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first in child order: root itself is tested before its children, and null comes
        // back when nothing in the tree has that type.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The file the stub server serves for an image id. */
    private static byte[] image(long id) throws Exception {
        // The avatar id is appended to the stub server's image path, and the stream is read one
        // byte at a time until read returns -1.
        InputStream in = new URL("http://127.0.0.1:18080/api/image/" + id).openStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1; ) {
            bytes.write(b);
        }
        in.close();
        return bytes.toByteArray();
    }

    /** The right action of a screen's title bar. */
    static View rightAction(Activity activity) {
        // Child 1 of the first TitleBar found is taken as the right action; MainActivityTest uses
        // child 0 as the left one.
        return find(activity.getWindow().getDecorView(), TitleBar.class).getChildAt(1);
    }
}
