package com.bellarex.pspad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app (HomeActivity) under Robolectric from the command line: run-app.sh, or
 * mvn test -Dtest=RunApp. Steps come from -Dapp.steps="id,id=text,back,...": a view id is clicked (in the
 * screen, its open dialog, its drawer menu or its options menu), "id=text" types text into a view, "back"
 * presses Back. A
 * screen a step starts is opened in turn and the screen below is paused; when it finishes, it is destroyed,
 * its result goes back to the screen below if that started it for a result, and the screen below is resumed.
 * After each step the app runs for -Dapp.wait ms (default 3000). At the end it prints the visible views
 * with their ids and texts and writes a PNG of the screen to -Dapp.png (default target/app.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** The request code each screen above the first was started with (-1: a plain start, no result). */
    private final Deque<Integer> requestCodes = new ArrayDeque<>();

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(RunApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The app's console search and account calls stay on this machine, at the stand-ins' address.
        String host = System.getProperty("console.host", "127.0.0.1");
        System.setProperty("discovery.address", System.getProperty("discovery.address", host));
        System.setProperty("signin.server", System.getProperty("signin.server", "http://" + host + ":8089"));
        screens.push(Robolectric.buildActivity(HomeActivity.class).setup());
        answerGlCheck(screens.peek().get());
        settle();
        for (String step : System.getProperty("app.steps", "").split(",")) {
            if (!step.isEmpty()) {
                System.out.println("> " + step);
                perform(step);
                settle();
            }
        }
        Activity screen = screens.peek().get();
        System.out.println("screen " + screen.getClass().getSimpleName());
        dump(screen.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog");
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("app.png", "target/app.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png " + png);
        while (!screens.isEmpty()) {
            screens.pop().get().finish();
        }
    }

    private void perform(String step) {
        Activity screen = screens.peek().get();
        String name = step.contains("=") ? step.substring(0, step.indexOf('=')) : step;
        int id = screen.getResources().getIdentifier(name, "id", screen.getPackageName());
        if (id == 0) {
            id = screen.getResources().getIdentifier(name, "id", "android");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) {
            view = screen.findViewById(id);
        }
        NavigationView drawer = screen.findViewById(R.id.nav_view);
        if (step.equals("back")) {
            if (dialog != null && dialog.isShowing()) {
                dialog.onBackPressed();
            } else {
                screen.onBackPressed();
            }
        } else if (step.contains("=")) {
            ((TextView) view).setText(step.substring(step.indexOf('=') + 1));
        } else if (view != null) {
            view.performClick();
        } else if (drawer != null && drawer.getMenu().findItem(id) != null) {
            drawer.getMenu().performIdentifierAction(id, 0);
        } else if (!shadowOf(screen).clickMenuItem(id)) {
            throw new IllegalArgumentException("no view or menu item " + name + " on " + screen.getClass().getSimpleName());
        }
    }

    /** Runs the app for app.wait ms, opening the screens it starts and closing those that finish. */
    private void settle() throws InterruptedException, PackageManager.NameNotFoundException {
        long end = System.currentTimeMillis() + Long.getLong("app.wait", 3000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity screen = screens.peek().get();
            ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
            if (next != null) {
                System.out.println("opens " + next.intent);
                if (next.intent.getComponent() != null && next.intent.getComponent().getPackageName().equals(screen.getPackageName())) {
                    screens.peek().pause();
                    orient(next.intent.getComponent());
                    requestCodes.push(next.requestCode);
                    screens.push(Robolectric.buildActivity(classOf(next.intent), next.intent).setup());
                }
            } else if (screen.isFinishing() && screens.size() > 1) {
                ActivityController<? extends Activity> closed = screens.pop();
                orient(screens.peek().get().getComponentName());
                if (requestCodes.pop() >= 0) {
                    ShadowActivity finished = shadowOf(screen);
                    shadowOf(screens.peek().get()).receiveResult(screen.getIntent(), finished.getResultCode(), finished.getResultIntent());
                }
                screens.peek().resume();
                closed.pause().stop().destroy();
                System.out.println("back to " + screens.peek().get().getClass().getSimpleName());
            }
            Thread.sleep(20);
        }
    }

    /** A screen the manifest holds in landscape (the pad, the layout editor) is shown on a turned screen. */
    private static void orient(ComponentName screen) throws PackageManager.NameNotFoundException {
        int orientation = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(screen, 0).screenOrientation;
        RuntimeEnvironment.setQualifiers(orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ? "+land" : "+port");
    }

    /**
     * This host has no GPU: when the first start's GL surface waits for one, its renderer is called as the
     * GL thread would, with a renderer name for this host.
     */
    static void answerGlCheck(Activity home) throws ReflectiveOperationException {
        View content = ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        if (content instanceof GLSurfaceView) {
            Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
            field.setAccessible(true);
            GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                    (proxy, method, args) -> method.getName().equals("glGetString") ? "Robolectric host" : null);
            ((GLSurfaceView.Renderer) field.get(content)).onSurfaceCreated(gl, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void dump(View view, String indent) {
        String id = "";
        try {
            id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException noName) {
            // a view id made at run time has no name
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " #" + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
