/*
 * Lets the user change one text field of their profile: the old value is shown for editing, and
 * the save action writes the new text into the user passed in the intent and sends it to the
 * identity service. Only when the service reports success does the screen return RESULT_OK with
 * the value and close; on error it stays open with the text kept.
 */
package com.belnevia.wisedu.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.inject.Inject;
import com.belnevia.scc.api.open.identity.OIdentityService;
import com.belnevia.scc.api.open.identity.OUser;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;

import org.apache.cordova.exampleFudan.R;

import unnamed.AsyncCallback;
import unnamed.ErrorHandler;
import unnamed.ThemeStyleUtil;

/**
 * Edits one field of the user (extra "whichItem": 0 nickname, 6 QQ, 7 email), saves it on the server and
 * returns the new value as "newValue".
 */
public class UserInfoEditActivity extends AbsActivity {
    private EditText valueEdit;

    /**
     * Bound in LauncherApplication to a proxy that runs the call on a background thread and
     * delivers its callbacks on the main thread.
     */
    @Inject
    private OIdentityService.AsyncIface identityService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_user_info_edit);
        valueEdit = findViewById(R.id.screens_user_info_value);
        valueEdit.setText(getIntent().getStringExtra("oldValue"));
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setMode(7);
        titleBar.setTitleName(getIntent().getStringExtra("title"));
        titleBar.setRightActionBg(R.drawable.com_bt_ttb_word_1_bg_btn);
        titleBar.setRightActionText(R.string.screens_save);
        titleBar.setBackgroundResource(ThemeStyleUtil.getTitleBarBackground(this));
    }

    @Override
    public void onGoAction() {
        final String value = valueEdit.getText().toString();
        OUser user = (OUser) getIntent().getSerializableExtra("user");
        // A missing whichItem counts as 0, the nickname; any other number changes no field, yet
        // the user is still sent.
        switch (getIntent().getIntExtra("whichItem", 0)) {
            case 0:
                user.setNickname(value);
                break;
            case 6:
                user.setQq(value);
                break;
            case 7:
                user.setEmail(value);
                break;
        }
        identityService.updateSimpleUser(user, new AsyncCallback<Void>() {
            @Override
            public void onComplete(Void result) {
                // value was read before the call started, so edits made in the field while it runs
                // do not change what is returned.
                setResult(RESULT_OK, new Intent().putExtra("newValue", value));
                finish();
            }

            @Override
            public void onError(Exception e) {
                ErrorHandler.handle(UserInfoEditActivity.this, e);
            }
        });
    }
}
