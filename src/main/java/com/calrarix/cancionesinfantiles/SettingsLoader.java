/*
 * Fetches a list of setting strings from a SOAP web service on a background thread. Back on the UI
 * thread, it saves them to the private shared preferences file "MisPreferencias" and passes them
 * to MainActivity so it can show an alert. The AsyncTask flow goes from doInBackground, which
 * calls fetchSettings, to onPostExecute, which calls storeSettings with that array, or with null
 * after any failure. The array is positional: index 0 is the alert flag and indexes 1 to 6 are the
 * dialog texts and two URLs. The Context kept by the constructor is the one used for preferences
 * and cast to MainActivity.
 */
package com.calrarix.cancionesinfantiles;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Background call for settings.
 * Based on asynchronous call SOAP to download all settings.
 * Returns an array String[] and stores it locally.
 */
public class SettingsLoader extends AsyncTask<Context, Void, String[]> {

    /**
     * Kept from construction; storeSettings uses it both to open preferences and as the
     * MainActivity that receives the settings, so it must be a MainActivity instance.
     */
    private Context context;
    /**
     * Assigned only inside storeSettings, so it stays null until a non-null settings array has
     * arrived.
     */
    private SharedPreferences prefs;

    // Constructor para recuperar el contexto de la actividad desde la cual se realiza la llamada
    public SettingsLoader(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String[] doInBackground(Context... contexts) {
        // Runs off the UI thread, so the blocking network call does not freeze the screen; a null
        // result tells onPostExecute that the download failed.
        return fetchSettings(contexts); // descarga los settings del servidor
    }

    @Override
    protected void onPostExecute(String[] settings) {
        // onPostExecute runs on the UI thread, which lets storeSettings call into the activity
        // directly.
        storeSettings(settings);
    }

    // Descarga los ajustes del servidor con Webservices
    protected String[] fetchSettings(Context... contexts) {
        // The endpoint can be overridden through the settings.url system property; otherwise the
        // built-in WSDL address is used.
        String URL = System.getProperty("settings.url", "http://203.0.113.10:8080/prueba_server/prueba_ws?wsdl");
        String NAME_SPACE = "http://prueba.example/";
        String METHOD_NAME = "mejorescancionesinfantiles12112017";
        String SOAP_ACTION = "";

        // The request carries no parameters: only the namespace and operation name identify what
        // the service returns.
        SoapObject client = new SoapObject(NAME_SPACE, METHOD_NAME);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // SOAP 1.1 envelope with dotNet off, so ksoap2 serialises the request in its plain,
        // non-.NET style.
        envelope.dotNet = false;
        envelope.setOutputSoapObject(client);

        HttpTransportSE transporte = new HttpTransportSE(URL);
        try {
            transporte.call(SOAP_ACTION, envelope);
            // The response body must be a SoapObject; its properties are read in order and turned
            // into strings, so each array index matches a property position, e.g. seven properties
            // give a seven-element array.
            SoapObject response = (SoapObject) envelope.bodyIn;
            String[] settings = new String[response.getPropertyCount()];
            for (int i = 0; i < response.getPropertyCount(); i++) {
                settings[i] = response.getProperty(i).toString();
            }
            return settings;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure (network, SOAP fault, cast) is only printed and becomes a null result, which
        // storeSettings then ignores.
        return null;
    }

    //Salva las configuraciones descargadas en LocalPrefs
    protected void storeSettings(String[] settings) {
        // A null array means the download failed; nothing is stored and no dialog is requested.
        if (settings != null) {
            boolean showAlert = true;
            try {
                // parseBoolean gives true only for "true" in any letter case; any other text,
                // including "1", gives false.
                showAlert = Boolean.parseBoolean(settings[0]); //string to boolean
                // Abre la BD de prefs
                prefs = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
                // Editor
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("showAlert", showAlert);
                // The flag is committed on its own first, so it stays saved even if a later index
                // is missing and throws.
                editor.commit();
                // When the flag is true, indexes 1 to 6 must exist; with fewer than seven entries
                // an exception is thrown after the flag was saved, and the texts and the activity
                // call are skipped.
                if (showAlert) {
                    editor.putBoolean("showAlert", showAlert); //Guarda en prefs si se muestra o no alert
                    editor.putString("titulo", settings[1]);
                    editor.putString("mesaje", settings[2]);
                    editor.putString("aceptar", settings[3]);
                    editor.putString("cancelar", settings[4]);
                    editor.putString("url1", settings[5]);
                    editor.putString("url2", settings[6]);
                    editor.commit();
                    // Si showAlert == true abre el alertDialog de la actividad
                    if (showAlert) ((MainActivity) context).showAlertIfEnabled(settings);
                } else {
                    // Si showAlert == false, abre el alertDialog de la mainActivity con el flag de alerta off
                    ((MainActivity) context).showAlertIfEnabled(settings);
                }
            } catch (Exception e) {
                // This catch also covers the cast to MainActivity: if the context is another type,
                // the values are already saved but no dialog call happens.
                e.printStackTrace();
            }
        }
    }

}
