package com.ixdatec.imagenesdedesamor.rating;

import android.content.Context;
import android.content.SharedPreferences;

public class RatingHelper {
    // días hasta que muestra el diálogo
    private final static int DAYS_UNTIL_PROMPT = 0;

    // Número de veces que el usuario abre la aplicación antes de mostrar el diálogo
    private final static int LAUNCHES_UNTIL_PROMPT = 2;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private boolean mustShowDialog;

    public RatingHelper(Context mContext) {

        prefs = mContext.getSharedPreferences(
                "rateus", Context.MODE_PRIVATE);
        editor = prefs.edit();

        // obtener cuántas veces se ha ejecutado la app, incrementar la variable launch_count
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Obtener fecha del primer arranque
        long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // 0 means no first launch has been stored yet.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // ¿Mostrar dialogo?
        if (prefs.getBoolean("dontshowagain", false)) {
            mustShowDialog = false;
        } else if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // DAYS_UNTIL_PROMPT is 0, so the delay is 0 ms and the dialog is due from the second
            // launch on.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                mustShowDialog = true;
            }
        } else {
            mustShowDialog = false;
        }



        editor.commit();
    }

    /**
     * Only false is persisted, as "dontshowagain". The flag already computed for this instance is
     * not changed.
     */
    public void updateMustShowDialog(boolean value){
        if(!value) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
    }

    public boolean mustShowDialog() {
        return mustShowDialog;
    }
}
