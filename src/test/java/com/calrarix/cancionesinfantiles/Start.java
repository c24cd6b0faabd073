/*
 * Launches the app under Robolectric the way the home screen does, for the tests and for printing
 * the screen by hand. launch resolves the manifest's launcher intent and builds that activity. It
 * then waits until AsyncTask's shared pool has finished every task submitted so far, and idles the
 * main looper so that anything posted back, such as the alert, is applied. tap clicks a list row
 * and builds the activity from the intent the click started. start chains these calls and prints
 * the rows, any showing alert and, with -Ditem, the tapped song's text.
 */
package com.calrarix.cancionesinfantiles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Starts the app under Robolectric as Android's launcher does and prints what the screen shows.
 * Run: mvn -q test -Dtest=Start [-Ditem=N] (N: the row to tap).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The cast requires the launcher activity to be a ListActivity.
        ListActivity main = (ListActivity) launch();
        ListView list = main.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(((TextView) list.getAdapter().getView(i, null, list)).getText());
        }
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The alert is null or hidden when showAlert was not "true" or when the service could not
        // be reached.
        if (alert != null && alert.isShowing()) {
            System.out.println("[" + shadowOf(alert).getTitle() + "] " + shadowOf(alert).getMessage() + " ["
                    + alert.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                    + alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        }
        String item = System.getProperty("item");
        if (item != null) {
            // A value that is not a number throws NumberFormatException, and a row outside the
            // list fails in the adapter.
            Activity texto = tap(main, Integer.parseInt(item));
            System.out.println(((TextView) texto.findViewById(R.id.textoCanciones)).getText());
        }
    }

    /** Starts the manifest's launcher activity and lets its settings call finish. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity main = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Casting works because AsyncTask's shared executor is a ThreadPoolExecutor.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Both counts include every task ever submitted, so they become equal once all finished.
        // There is no timeout, so a task that never ends keeps this loop polling every 10 ms.
        while (pool.getCompletedTaskCount() < pool.getTaskCount()) {
            Thread.sleep(10);
        }
        // Runs messages waiting on the main thread, such as results that the background work
        // posted back, before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps a row of the list and opens the activity that it starts. */
    static Activity tap(ListActivity main, int row) throws Exception {
        ListView list = main.getListView();
        // The row index serves as both position and id. The click reaches
        // MainActivity.onListItemClick through the list's listener.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Robolectric records started intents instead of launching them, so the recorded intent is
        // built here by hand.
        return open(shadowOf(main).getNextStartedActivity());
    }

    private static Activity open(Intent intent) throws Exception {
        // Relies on an explicit intent. Both the launcher intent and MainActivity's intent name
        // their component class.
        Class<?> activity = Class.forName(intent.getComponent().getClassName());
        // setup() drives the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup().get();
    }
}
