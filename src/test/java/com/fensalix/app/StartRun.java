package com.fensalix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.parse.ParseUser;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's host (README "Start"): starts the launcher activity as the launcher intent
 * would, lets the main looper run until each screen settles, follows every activity the app
 * starts, and writes a PNG of each screen's window. Run with {@code mvn -B -q test -Dtest=StartRun};
 * the PNGs go to {@code target/start-screens} (or -Dstart.out=DIR). With FENSALIX_USERNAME and
 * FENSALIX_PASSWORD set, that user is logged in through ParseUser before the start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    /** Real time a screen must stay without starting another one to count as settled. */
    private static final long SETTLE_MS = Long.getLong("start.settleMs", 10000);

    @Test
    public void start() throws Exception {
        String user = System.getenv("FENSALIX_USERNAME");
        if (user != null && !user.isEmpty()) {
            ParseUser.logIn(user, System.getenv("FENSALIX_PASSWORD"));
        }
        File out = new File(System.getProperty("start.out", "target/start-screens"));
        for (Activity screen : run(out)) {
            System.out.println("start: " + screen.getClass().getName());
        }
    }

    /** Runs the start from the launcher intent; returns the screens in the order they were shown. */
    public static List<Activity> run(File out) throws Exception {
        out.mkdirs();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0);
        intent.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        List<Activity> screens = new ArrayList<>();
        while (intent != null && screens.size() < 20) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            screens.add(activity);
            intent = settle();
            writePng(activity, new File(out, String.format("%02d-%s.png", screens.size(),
                    activity.getClass().getSimpleName())));
        }
        return screens;
    }

    /** Runs the main looper (and its clock) until the app starts another activity or stays still. */
    private static Intent settle() throws InterruptedException {
        long start = System.currentTimeMillis();
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            if (System.currentTimeMillis() - start > SETTLE_MS) {
                return null;
            }
            Thread.sleep(50);
        }
    }

    private static void writePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int height = root.getHeight() > 0 ? root.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
