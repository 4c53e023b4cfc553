package com.quanonix.ticket.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CityItem;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command, not a test (`mvn test` leaves it out): starts the stand-in backend,
 * opens the app from the launcher in its manifest, follows the screens it starts, runs the
 * services it starts and prints what each screen shows. Where a screen waits for the user, it
 * does what a user does: it swipes the guide to its end and taps its button, taps the city named
 * by -Dstart.city (default 北京), answers yes to a question of the main screen and taps each of
 * its tabs. Then it starts the app a second time.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends BackendTestBase {
    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (int start = 1; start <= 2; start++) {
            System.out.println("######## start " + start);
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            while (next != null) {
                Activity screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                settle();
                print(screen);
                act(screen);
                runServices(app);
                next = shadowOf(screen).getNextStartedActivity();
            }
        }
    }

    /** Runs the services the app started, as the system would. */
    static void runServices(Context app) throws Exception {
        for (Intent i; (i = shadowOf((Application) app).getNextStartedService()) != null; ) {
            String service = app.getPackageManager().resolveService(i, 0).serviceInfo.name;
            System.out.println(">> service " + service + " " + i.getExtras());
            Robolectric.buildService(Class.forName(service).asSubclass(Service.class), i).create().startCommand(0, 1);
        }
    }

    /** Lets the app's timers and the backend's answers run: three seconds of the app's time. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    static void act(Activity screen) throws InterruptedException {
        View startNow = screen.findViewById(R.id.startNow);
        View cities = screen.findViewById(R.id.selectCityLv);
        if (startNow != null) {
            ViewPager pager = (ViewPager) screen.findViewById(R.id.ScrollLayout);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            settle();
            print(screen);
            startNow.performClick();
        } else if (cities instanceof ListView && ((ListView) cities).getAdapter() != null) {
            ListView list = (ListView) cities;
            String city = System.getProperty("start.city", "北京");
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (city.equals(((CityItem) list.getAdapter().getItem(i)).getCityName())) {
                    System.out.println(">> tap " + city);
                    list.performItemClick(null, i, i);
                    break;
                }
            }
        } else if (screen.findViewById(R.id.layout_tab_host) != null) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                Button yes = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                System.out.println(">> tap " + yes.getText());
                yes.performClick();
                settle();
            }
            for (int tab : new int[]{R.id.layout_cinema, R.id.layout_discovery, R.id.layout_user, R.id.layout_film}) {
                System.out.println(">> tap " + ((TextView) ((ViewGroup) screen.findViewById(tab)).getChildAt(1)).getText());
                screen.findViewById(tab).performClick();
                settle();
                print(screen);
            }
        }
        settle();
    }

    static void print(Activity screen) {
        System.out.println("==== " + screen.getClass().getSimpleName());
        StringBuilder out = new StringBuilder();
        texts(screen.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("  [dialog]");
            texts(dialog.getWindow().getDecorView(), out);
        }
        System.out.println(out);
    }

    static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
