package com.oblatia.yuyan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.zsxf.framework.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Shared steps of the tests: run what the main looper holds, find a fragment, clean up, screenshot. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the posted work, the stand-in backend's answers among it. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets animations such as the pager's page change run to their end. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** SPUtils and the backend stand-in keep static state across tests: each test class clears it after each test. */
    public static void reset() {
        SPUtils.getInstance().clear();
        Backend.reset();
    }

    public static void screenshot(View root, String name) throws Exception {
        int w = root.getWidth(), h = root.getHeight();
        assertTrue("size " + w + "x" + h, w > 0 && h > 0);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
