/*
 * Shows one image from the app's assets as a bare ImageView built in code, with no layout file.
 */
package com.ixdatec.imagenesdedesamor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class Fragmento extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        // Expects an "imagen" string argument; the tests show that a missing asset gives a null
        // bitmap.
        imageView.setImageBitmap(new Helper(getActivity()).getBitmapFromAsset(getArguments().getString("imagen")));
        return imageView;
    }
}
