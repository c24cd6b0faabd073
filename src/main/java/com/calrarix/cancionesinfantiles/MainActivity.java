/*
 * Shows the song titles as a list and, when a row is tapped, starts TextoCanciones with that row's
 * index as a string extra named "item". onCreate builds one SongItem per title, carrying its
 * index, so the order of TITULOS decides which text each row opens. It also starts a
 * SettingsLoader with this activity. showAlertIfEnabled reads a settings array by position: 0
 * showAlert, 1 title, 2 message, 3 accept label, 4 cancel label, 5 url1, 6 url2.
 */
package com.calrarix.cancionesinfantiles;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class MainActivity extends ListActivity {

    // Titulos en el orden de los textos de TextoCanciones
    private static final String[] TITULOS = {
            "Alí Babá y los cuarenta ladrones",
            "El rey Midas",
            "Había un barco chiquitito",
            "El cuervo y la zorra",
            "El zorro glotón",
            "Caperucita Roja",
            "El vikingo orgulloso"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The index i stored in each item is the value later sent to TextoCanciones, so titles
        // can't be reordered without reordering the texts.
        SongItem[] items = new SongItem[TITULOS.length];
        for (int i = 0; i < TITULOS.length; i++) {
            items[i] = new SongItem(i, TITULOS[i]);
        }
        setListAdapter(new ArrayAdapter<SongItem>(this, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 rows are TextViews, which is why the cast holds. The text
                // that super sets is replaced by getLabel().
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getLabel());
                return view;
            }
        });

        // Descarga los settings del servidor
        new SettingsLoader(this).execute(this);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The extra comes from the item's stored index, not the tapped position; they are equal
        // because items[i] holds index i. For example, tapping "El rey Midas" sends "1".
        SongItem item = (SongItem) l.getItemAtPosition(position);
        Intent intent = new Intent(this, TextoCanciones.class);
        // The index travels as a String, so the receiver must read it with getStringExtra and
        // parse it.
        intent.putExtra("item", String.valueOf(item.getPosition()));
        startActivity(intent);
    }

    // Muestra el alertDialog con los settings descargados si showAlert == true
    public void showAlertIfEnabled(final String[] settings) {
        // parseBoolean gives true only for "true" in any case; "false", "yes" or null return with
        // no dialog. When it is true, settings needs at least seven entries.
        if (!Boolean.parseBoolean(settings[0])) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(settings[1])
                .setMessage(settings[2])
                .setPositiveButton(settings[3], new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Abre url1, o url2 si ninguna app puede abrir url1
                        try {
                            // With no app for url1, startActivity throws
                            // ActivityNotFoundException, and the same VIEW action is tried with
                            // url2.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings[5])));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settings[6])));
                        }
                    }
                })
                .setNegativeButton(settings[4], null)
                .show();
    }
}
