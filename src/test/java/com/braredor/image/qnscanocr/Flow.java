package com.braredor.image.qnscanocr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Test helper: drives screens the way the app joins them (bundle under "bundle", started activities followed). */
public final class Flow {
    static {
        // Runs the first time any Flow member is used, so the API server is up before a screen
        // sends a request.
        stubserver.ApiStubServer.start();
    }

    private Flow() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A user who allows the permissions the app asks for. */
    public static void grantAll() throws Exception {
        Application app = app();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    public static Bundle bundle(Object... keyValues) {
        Bundle b = new Bundle();
        // Arguments alternate key, value. Keys must be Strings. Values other than Integer, String
        // or Boolean must be Serializable, and null goes in as a null Serializable.
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof Integer) b.putInt((String) keyValues[i], (Integer) v);
            else if (v instanceof String) b.putString((String) keyValues[i], (String) v);
            else if (v instanceof Boolean) b.putBoolean((String) keyValues[i], (Boolean) v);
            else b.putSerializable((String) keyValues[i], (java.io.Serializable) v);
        }
        return b;
    }

    public static <T extends Activity> T start(Class<T> cls, Bundle bundle) {
        Intent intent = new Intent(app(), cls);
        // A null bundle leaves the intent with no "bundle" extra.
        if (bundle != null) intent.putExtra("bundle", bundle);
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The caller's T must match the component the intent names.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T a = Robolectric.buildActivity(cls, intent).setup().get();
            // Lets work posted from creation finish before the screen is returned.
            settle(5);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what the main looper has due for about n*100 ms, letting background work hand back results. */
    public static void settle(int n) {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // An interrupt becomes an assertion failure, so callers need not handle a checked
                // exception.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper and background work run until the condition holds (up to n*100 ms of looper time); fails if it never does. */
    public static void waitFor(java.util.function.BooleanSupplier condition, int n) {
        // The condition is checked before each round, so no time passes if it already holds.
        for (int i = 0; i < n && !condition.getAsBoolean(); i++) settle(1);
        if (!condition.getAsBoolean()) throw new AssertionError("condition not met");
    }

    /** The next activity the app started, waiting up to n*100 ms for background work; null if none. */
    public static Intent next(int n) {
        for (int i = 0; i < n; i++) {
            // getNextStartedActivity removes the intent it returns, so each start is seen only
            // once.
            Intent intent = shadowOf(app()).getNextStartedActivity();
            if (intent != null) return intent;
            settle(1);
        }
        return null;
    }

    /** Starts the activity the app started next; fails when it started none or another one. */
    public static <T extends Activity> T follow(Class<T> expected, int n) {
        Intent intent = next(n);
        if (intent == null) throw new AssertionError("no activity started, expected " + expected.getSimpleName());
        if (!expected.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        return start(intent);
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A finger tap on the list item at this position, as an item-touch listener (BRVAH item clicks) sees it. */
    public static void tap(androidx.recyclerview.widget.RecyclerView rv, int position) {
        // Scrolls first because findViewByPosition returns null for an item that is not laid out.
        rv.scrollToPosition(position);
        settle(1);
        View item = rv.getLayoutManager().findViewByPosition(position);
        if (item == null) throw new AssertionError("no item at " + position);
        // The item's getX and getY are relative to the RecyclerView, which is the frame
        // dispatchTouchEvent uses.
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // UP follows DOWN after 50 ms at the same point, which reads as a tap and not a long press
        // or a drag.
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle(2);
    }

    public static void click(View v) {
        // A missing view fails here with a clear message rather than a NullPointerException.
        if (v == null) throw new AssertionError("no such view");
        v.performClick();
        settle(2);
    }

    /** The showing dialog's view with this text (a button or label), or null. */
    public static View dialogText(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : find(d.getWindow().getDecorView(), text);
    }

    /** The first view of this class in the tree, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) return f;
            }
        return null;
    }

    public static View find(View v, String text) {
        // Matches the whole text only, not a part of it.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** The status the code passed to System.exit while r ran (the exit itself is stopped), or null if none. */
    @SuppressWarnings("removal")
    public static Integer exitStatus(Runnable r) {
        // checkPermission allows everything, so only exit is stopped. On Java 18 and later this
        // needs the JVM started with java.security.manager=allow.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission p) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            r.run();
            return null;
        } catch (RuntimeException e) {
            // The SecurityException may come wrapped, so the whole cause chain is searched.
            for (Throwable t = e; t != null; t = t.getCause())
                if (t instanceof SecurityException && String.valueOf(t.getMessage()).startsWith("exit "))
                    return Integer.valueOf(t.getMessage().substring(5));
            throw e;
        } finally {
            // Removed even when r throws, so later code can exit normally.
            System.setSecurityManager(null);
        }
    }

    /** Ends what a test left behind for the next: EventBus subscribers and sticky events, the paid state. */
    public static void reset() throws Exception {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        // EventBus offers no way to drop every subscriber, so its two private maps are cleared by
        // reflection. The field names must match the EventBus in use.
        for (String f : new String[]{"subscriptionsByEventType", "typesBySubscriber"}) {
            java.lang.reflect.Field field = bus.getClass().getDeclaredField(f);
            field.setAccessible(true);
            ((java.util.Map<?, ?>) field.get(bus)).clear();
        }
        bus.removeAllStickyEvents();
        com.jk.fufeicommon.utils.FufeiCommonDataUtil.setUserIsVip(false);
    }
}
