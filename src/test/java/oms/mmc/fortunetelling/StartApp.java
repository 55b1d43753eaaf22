package oms.mmc.fortunetelling;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.server.StandInServer;

/**
 * The start command (README "Start"): {@code mvn -B test -Dtest=StartApp}. Not a test of the
 * normal run (its name is outside surefire's test patterns). Starts the stand-in server on
 * loopback and points the origin setting at it before the manifest's Application is created, then
 * launches the package's launcher activity, prints the texts the screen shows and saves the screen
 * as target/start-screen.png; then the same for each further tab (target/start-tab2.png …).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("lingji.api.origin", server.origin());
        System.out.println("stand-in server at " + server.origin());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        settle();
        View screen = activity.getWindow().getDecorView();
        show(screen, "target/start-screen.png");
        // The other tabs of the main screen, one picture each.
        ViewPager pager = findPager(screen);
        for (int i = 1; pager != null && i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            settle();
            System.out.println("tab " + (i + 1) + ":");
            show(screen, "target/start-tab" + (i + 1) + ".png");
        }
    }

    /** Lets the stand-in's answers (given on other threads, posted to the main looper) arrive. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Prints the texts on screen and saves the screen as a PNG. */
    private static void show(View screen, String file) throws Exception {
        System.out.println("screen " + screen.getWidth() + "x" + screen.getHeight() + " shows:");
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(file);
        OutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("saved " + png.getAbsolutePath());
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Each text (and web page address) on screen, top to bottom in tree order, with its position. */
    private static void printTexts(View view) {
        Rect r = new Rect();
        // Robolectric gives a WebView no size: its page counts as shown where its parent is.
        View area = view instanceof WebView ? (View) view.getParent() : view;
        if (!view.isShown() || !area.getGlobalVisibleRect(r)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + r.left + "," + r.top + "] " + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            System.out.println("  [" + r.left + "," + r.top + "] web page " + ((WebView) view).getUrl());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
