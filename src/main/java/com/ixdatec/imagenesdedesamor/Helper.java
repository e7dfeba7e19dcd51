/*
 * Reads bundled assets. It lists the JPEG images under the images folder and opens one by path as
 * a drawable, as a bitmap or as a copy in the external cache. The paths from getImageList are the
 * form the other methods expect. Every method catches its own errors and prints them, then returns
 * null, an empty list or a file that may not have been written, instead of throwing.
 */
package com.ixdatec.imagenesdedesamor;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Helper {
    private Context context;

    public Helper(Context c) {
        this.context = c;
    }

    public ArrayList<String> getImageList() {

        ArrayList<String> imageList = new ArrayList<>();
        // Prefixes "images/" so each entry can be passed straight to AssetManager.open. The list
        // is empty if listing fails. Only the app's JPEGs count: Android merges its own PNGs into
        // the same folder.
        for (String i : getAssetFileList("images")) {
            if (i.endsWith(".jpg")) {
                imageList.add("images/" + i);
            }
        }
        return imageList;
    }

    public Drawable getDrawableByAsset(String path) {
        Drawable d = null;
        try (InputStream ims = context.getAssets().open(path)) {
            d = Drawable.createFromStream(ims, null);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null when the asset cannot be opened or read.
        return d;
    }

    private ArrayList<String> getAssetFileList(String dir) {
        ArrayList<String> itemList = new ArrayList<>();
        try {
            // Names come back without the folder prefix, which getImageList adds.
            String[] items = context.getAssets().list(dir);
            for (String i : items) {
                itemList.add(i);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return itemList;
    }

    public File copyAssetToStorageMemory(String path) {

        // Named by the current time in milliseconds, so each call gets a new name unless two
        // copies are made in the same millisecond; the file is returned even when copying failed.
        File targetFile = new File(context.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");

        AssetManager manager = context.getAssets();

        try (InputStream inStream = manager.open(path);
             FileOutputStream outStream = new FileOutputStream(targetFile)) {

            // Copies in 1024-byte chunks; the last read can be shorter, so only the bytes actually
            // read are written.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return targetFile;
    }

    public Bitmap getBitmapFromAsset(String path) {
        AssetManager assetManager = context.getAssets();

        Bitmap bitmap = null;
        try (InputStream istr = assetManager.open(path)) {
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null when opening fails or when the data does not decode as an image.
        return bitmap;
    }
}
