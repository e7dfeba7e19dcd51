/*
 * Feeds a view pager one page per image path. Each page is a new Fragmento that receives its path
 * in its arguments under the key "imagen". The page count is the size of the list passed in.
 */
package com.ixdatec.imagenesdedesamor.adaptadores;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixdatec.imagenesdedesamor.Fragmento;

import java.util.ArrayList;

public class AdaptadorPagerView extends FragmentPagerAdapter {

    private ArrayList<String> imagenes;


    public AdaptadorPagerView(FragmentManager fm, ArrayList<String> items) {
        super(fm);
        imagenes = items;
    }

    @Override
    public Fragment getItem(int position) {
        Fragmento fragmento = new Fragmento();
        Bundle bundle = new Bundle();
        bundle.putString("imagen", imagenes.get(position));
        fragmento.setArguments(bundle);
        return fragmento;
    }

    @Override
    public int getCount() {
        return imagenes.size();
    }
}
