/*
 * Robolectric tests of MainActivity, driven through Start.launch and Start.tap. Each settings test
 * starts the SettingsService stub on a free port and points the "settings.url" system property at
 * it, and the @After method stops it. The tests check what launch leaves in the "MisPreferencias"
 * SharedPreferences, whether the alert shows, and which URL its accept button opens.
 */
package com.calrarix.cancionesinfantiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import prueba.SettingsService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String URL1 = "market://details?id=com.example.nueva";
    private static final String URL2 = "https://example.com/nueva";

    /**
     * Holds the stub server of the running test, or null when none is up, which makes stopService
     * skip it.
     */
    private HttpServer server;

    @After
    public void stopService() {
        if (server != null) {
            // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
            server.stop(0);
        }
    }

    @Test
    public void listsTheSongsAndTappingARowShowsItsText() throws Exception {
        String[] titles = {"Alí Babá y los cuarenta ladrones", "El rey Midas", "Había un barco chiquitito",
                "El cuervo y la zorra", "El zorro glotón", "Caperucita Roja", "El vikingo orgulloso"};
        // Each fragment must appear in the text that its row opens, in the same order as titles.
        String[] inText = {"Alí Babá", "Midas", "barco chiquitito", "cuervo", "zorro glotón", "Caperucita", "vikingo"};
        ListActivity main = (ListActivity) Start.launch();
        ListView list = main.getListView();
        assertEquals(titles.length, list.getCount());
        for (int row = 0; row < titles.length; row++) {
            // Passing a null convertView builds a fresh row from the adapter, so the label comes
            // from MainActivity's getView override.
            assertEquals(titles[row], ((TextView) list.getAdapter().getView(row, null, list)).getText().toString());
            // Every iteration taps the same list activity and opens a new TextoCanciones from the
            // intent it started.
            TextView texto = Start.tap(main, row).findViewById(R.id.textoCanciones);
            assertTrue(titles[row], texto.getText().toString().contains(inText[row]));
        }
    }

    @Test
    public void storesTheSettingsAndShowsTheAlertThatCancelarCloses() throws Exception {
        // Values go in the order showAlert, titulo, mesaje, aceptar, cancelar, url1, url2. The "&"
        // in the message checks that the stub's escaping to &amp; comes back as the original text.
        Activity main = launchServing("true", "¡Nueva app!", "Descárgala & disfruta", "Aceptar", "Cancelar", URL1, URL2);
        SharedPreferences prefs = main.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("showAlert", false));
        assertEquals("¡Nueva app!", prefs.getString("titulo", null));
        assertEquals("Descárgala & disfruta", prefs.getString("mesaje", null));
        assertEquals("Aceptar", prefs.getString("aceptar", null));
        assertEquals("Cancelar", prefs.getString("cancelar", null));
        assertEquals(URL1, prefs.getString("url1", null));
        assertEquals(URL2, prefs.getString("url2", null));

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("¡Nueva app!", shadowOf(alert).getTitle().toString());
        assertEquals("Descárgala & disfruta", shadowOf(alert).getMessage().toString());
        assertEquals("Aceptar", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancelar", alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        // The negative button has a null listener, so a click only dismisses the dialog. idle runs
        // the queued dismissal before isShowing is checked, and no activity should have been
        // started.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aceptarOpensUrl1WhenAnAppCanOpenIt() throws Exception {
        assertEquals(URL1, pressAceptarWithAnAppFor(URL1));
    }

    @Test
    public void aceptarOpensUrl2WhenNothingCanOpenUrl1() throws Exception {
        // Only URL2 resolves here, so opening URL1 throws ActivityNotFoundException and the
        // fallback opens URL2.
        assertEquals(URL2, pressAceptarWithAnAppFor(URL2));
    }

    @Test
    public void showAlertFalseIsStoredAndShowsNoAlert() throws Exception {
        // "false" is still stored as showAlert, but the test expects neither the other keys nor
        // any dialog.
        Activity main = launchServing("false", "Título", "Mensaje", "Aceptar", "Cancelar", URL1, URL2);
        SharedPreferences prefs = main.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        assertFalse(prefs.getBoolean("showAlert", true));
        assertFalse(prefs.contains("titulo"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void unreachableServiceStoresNothingAndShowsNoAlert() throws Exception {
        // Serving and then stopping leaves settings.url pointing at a closed port, so the app's
        // call fails. Setting server to null keeps @After from stopping it again.
        serve("true");
        server.stop(0);
        server = null;
        Activity main = Start.launch();
        assertTrue(main.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).getAll().isEmpty());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private String pressAceptarWithAnAppFor(String url) throws Exception {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.visor";
        app.activityInfo.name = "Visor";
        // The shadow package manager will resolve this exact VIEW intent, and only this one, to
        // the "Visor" activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), app);
        Activity main = launchServing("true", "Título", "Mensaje", "Aceptar", "Cancelar", URL1, URL2);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for intents
        // that nothing resolves. Without it every startActivity succeeds, and the url2 fallback
        // would never run.
        shadowOf(main.getApplication()).checkActivities(true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(main.getMainLooper()).idle();
        // getNextStartedActivity returns the intent that the accept button started, and its data
        // is the URL that was opened.
        return shadowOf(main).getNextStartedActivity().getDataString();
    }

    private Activity launchServing(String... values) throws Exception {
        serve(values);
        return Start.launch();
    }

    private void serve(String... values) throws Exception {
        // Port 0 lets the system pick a free port, which is then read back from the server's
        // address to build the URL.
        server = SettingsService.start(0, values);
        System.setProperty("settings.url",
                "http://localhost:" + server.getAddress().getPort() + "/prueba_server/prueba_ws?wsdl");
    }
}
