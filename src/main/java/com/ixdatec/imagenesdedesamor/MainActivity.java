/*
 * Main screen: it pages through the image names from Helper, sets up a banner and interstitial
 * ads, and may ask for a store rating on launch. Its menu either shares the current page's image,
 * after copying that asset to storage, or opens a dialog whose list fills after it shows. The same
 * imagenes list goes to the pager adapter and is read at the pager's current item when sharing.
 */
package com.ixdatec.imagenesdedesamor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.ixdatec.imagenesdedesamor.adaptadores.AdaptadorPagerView;
import com.ixdatec.imagenesdedesamor.adaptadores.MenuAdapter;
import com.ixdatec.imagenesdedesamor.entidades.ItemImagen;
import com.ixdatec.imagenesdedesamor.rating.RatingHelper;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements DialogInterface.OnClickListener {

    /**
     * Ids given to menu.add and compared in onOptionsItemSelected; the tests click 1 to share and
     * 2 for the list.
     */
    private static final int MENU_COMPARTIR = 1;
    private static final int MENU_MAS = 2;

    private Helper helper;
    private ArrayList<String> imagenes;
    private ViewPager pager;
    private Ads ads;
    private RatingHelper ratingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        helper = new Helper(this);
        imagenes = helper.getImageList();
        pager = findViewById(R.id.pager);
        pager.setAdapter(new AdaptadorPagerView(getSupportFragmentManager(), imagenes));

        ads = new Ads(this);
        // The tests show this container getting an AdMob view, an AppBrain view when AdMob has no
        // fill, or no child when ads are off.
        ads.showBanner(findViewById(R.id.banner));
        ads.startAdmobInterstitial();
        ads.loadExitInterstitialAd();

        ratingHelper = new RatingHelper(this);
        // The tests show no prompt on the first launch. The "later" button has no listener and
        // changes nothing, while rate and never both reach onClick.
        if (ratingHelper.mustShowDialog()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.rate_title)
                    .setMessage(R.string.rate_message)
                    .setPositiveButton(R.string.rate, this)
                    .setNeutralButton(R.string.later, null)
                    .setNegativeButton(R.string.never, this)
                    .show();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        }
        ratingHelper.updateMustShowDialog(false);
    }

    @Override
    public void onBackPressed() {
        // The exit ad is triggered before the default handling finishes the activity.
        ads.showExitAd();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_COMPARTIR, 0, R.string.compartir).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, MENU_MAS, 0, R.string.mas).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_COMPARTIR) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM,
                    Uri.fromFile(helper.copyAssetToStorageMemory(imagenes.get(pager.getCurrentItem()))));
            startActivity(Intent.createChooser(share, getString(R.string.compartir)));
        } else if (item.getItemId() == MENU_MAS) {
            // The dialog opens over an empty adapter, and loadItems fills it afterwards, so rows
            // appear only once loading ends.
            MenuAdapter adapter = new MenuAdapter(this, new ArrayList<ItemImagen>());
            new AlertDialog.Builder(this).setTitle(R.string.mas).setAdapter(adapter, null).show();
            adapter.loadItems();
        }
        return true;
    }
}
