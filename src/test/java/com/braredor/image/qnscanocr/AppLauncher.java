/*
 * launch runs a loop that in each round first accepts an agreement dialog once, then follows any
 * activity the app started, and only when neither is pending takes the next id from the clicks
 * property. Screens are kept as controllers: the front one in top and the covered ones on a deque.
 * The loop ends when the ids run out and nothing is pending, then the last screen is shot. open,
 * settle and shot serve every branch, and the shots counter numbers the PNGs in the order they
 * were taken.
 */
package com.braredor.image.qnscanocr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.stream.Stream;

/**
 * Starts the app under Robolectric as the launcher would: mvn -q test -Dtest=AppLauncher [-Dclicks=id1,id2].
 * Follows the screens it opens, agrees to the user agreement as a first-time user, writes a PNG of each
 * screen to target/screens/ and prints its view tree. Plays the system's part for launch modes: a covered screen
 * is paused and resumed on return, and a singleTask screen on the back stack gets a new intent. Not part of the
 * default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * Relative to the working directory the test runs in.
     */
    private final File dir = new File("target/screens");
    /**
     * Gives each PNG a two-digit prefix, so the files sort in the order they were taken.
     */
    private int shots;

    @BeforeClass
    public static void startServer() throws Exception {
        // Static because @BeforeClass needs it; the server is up before the app's first request.
        stubserver.ApiStubServer.start();
    }

    @Test
    public void launch() throws Exception {
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // a user who allows what the app asks for
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // requestedPermissions is null when the manifest asks for none.
        if (permissions != null) shadowOf(app).grantPermissions(permissions);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Covered screens, most recent first; the front screen in top is not on this deque.
        Deque<ActivityController<? extends Activity>> back = new ArrayDeque<>();
        ActivityController<? extends Activity> top = open(intent);
        String clicks = System.getProperty("clicks", "");
        // An empty property gives no ids at all, because splitting an empty string would give one
        // empty id.
        Deque<String> ids = new ArrayDeque<>(Arrays.asList(clicks.isEmpty() ? new String[0] : clicks.split(",")));
        // Set from performClick's result, so a button with no listener is tried again in the next
        // round.
        boolean agreed = false;
        while (true) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Looked for only until the agreement has been accepted; later dialogs are left to the
            // clicks.
            View agree = !agreed && dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), "同意") : null;
            if (agree != null) {
                shot(dialog.getWindow().getDecorView(), "agreement");
                agreed = agree.performClick();
                System.out.println("== agreed to the user agreement");
                settle();
                // Starts the round again, since agreeing may start a screen or show another
                // dialog.
                continue;
            }
            // Takes the oldest start not yet handled, so each started intent is followed once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // The covered screen is shot before it is paused.
                shot(top.get());
                top.pause();
                ActivityController<? extends Activity> task = singleTask(next, top, back);
                if (task == null) {
                    back.push(top);
                    top = open(next);
                } else {
                    // the screens above the running instance finish, and that instance gets the intent
                    while (top != task) {
                        // Screens already finishing are not finished again; each popped controller
                        // becomes top until the running instance is reached.
                        if (!top.get().isFinishing()) top.get().finish();
                        top = back.pop();
                    }
                    System.out.println("== new intent " + top.get().getClass().getSimpleName());
                    // The existing instance gets the intent and is resumed; no new controller is
                    // built.
                    top.newIntent(next).resume();
                    settle();
                }
                continue;
            }
            if (ids.isEmpty()) break;
            String id = ids.poll();
            // A showing dialog takes the click in place of the screen behind it.
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.get().getWindow().getDecorView();
            int rid = app.getResources().getIdentifier(id, "id", app.getPackageName());
            // An id not found in the app's package is looked up among android's ids.
            View v = root.findViewById(rid != 0 ? rid : app.getResources().getIdentifier(id, "id", "android"));
            System.out.println("== click " + id + (v == null ? ": no such view on screen" : ""));
            if (v != null) v.performClick();
            settle();
            dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) shot(dialog.getWindow().getDecorView(), "dialog");
            // Finished screens are popped until a live one is found, but only while no start is
            // pending, since the next round follows that first. Screens already finishing are
            // skipped without a resume.
            while (top.get().isFinishing() && !back.isEmpty() && shadowOf(app).peekNextStartedActivity() == null) {
                top = back.pop();
                if (!top.get().isFinishing()) {
                    top.resume();
                    settle();
                    shot(top.get());
                }
            }
        }
        shot(top.get());
    }

    private ActivityController<? extends Activity> open(Intent intent) throws Exception {
        // Needs an explicit component in the intent, because the class name is read from it.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== start " + cls.getSimpleName());
        // setup takes the activity through create, start, postCreate, resume and visible.
        ActivityController<? extends Activity> a = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return a;
    }

    /** The running instance that a singleTask start goes to, as the manifest states the launch mode; else null. */
    private ActivityController<? extends Activity> singleTask(Intent intent, ActivityController<? extends Activity> top,
                                                              Deque<ActivityController<? extends Activity>> back) throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        // Only singleTask activities reuse an instance; any other mode opens a new screen.
        if (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) return null;
        // Searches top first, then the deque from the most recent screen, and takes the first live
        // instance of the same component.
        return Stream.concat(Stream.of(top), back.stream())
                .filter(c -> c.get().getComponentName().equals(intent.getComponent()) && !c.get().isFinishing())
                .findFirst().orElse(null);
    }

    /** Runs what the main looper has due, letting background work (network, Glide, Rx) hand back results. */
    private void settle() throws InterruptedException {
        // 30 rounds of 100 ms looper time, about 3 s in all, each with a 20 ms real sleep so other
        // threads can post their results.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private View find(View v, String text) {
        // Only Buttons match, so a label with the same text is passed over; the search is
        // depth-first and the first match wins.
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    private void shot(Activity a) throws Exception {
        shot(a.getWindow().getDecorView(), a.getClass().getSimpleName());
    }

    private void shot(View root, String name) throws Exception {
        // A view that is not laid out has zero size and cannot back a bitmap, so it is skipped
        // without using up a number.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // For example, a third shot named agreement is saved as 03-agreement.png.
        File f = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen " + f.getPath());
        print(root, "");
    }

    private void print(View v, String indent) {
        // Hidden and gone views are left out, together with their children.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id that has no resource entry; the line is
                // then printed without an id.
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        int[] at = new int[2];
        // Window coordinates, matching the decor view that was drawn.
        v.getLocationInWindow(at);
        System.out.println(indent + v.getClass().getSimpleName() + id + text + " [" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
