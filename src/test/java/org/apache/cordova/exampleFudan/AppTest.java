package org.apache.cordova.exampleFudan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import unnamed.AsyncServiceProxy;

/**
 * Base of the app's tests: a fresh stub server on the app's port for each test, and a deterministic wait for the
 * service calls the screens make.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(18080);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Finishes every queued background call, then idles the main looper, until neither has work left. */
    public static void drain() {
        for (int round = 0; round < 50; round++) {
            try {
                AsyncServiceProxy.EXECUTOR.submit(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).get();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the visible text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
