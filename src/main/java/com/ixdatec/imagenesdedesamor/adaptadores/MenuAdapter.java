/*
 * Fills a list with rows that each show a title and a network image, and loads those rows from a
 * JSON array fetched over HTTP. Volley runs the JSON request and the image requests on one queue
 * and keeps fetched bitmaps in an in-memory cache. loadItems also stores the parsed items in
 * ExternalData, so other code can read the same items.
 */
package com.ixdatec.imagenesdedesamor.adaptadores;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.ixdatec.imagenesdedesamor.R;
import com.ixdatec.imagenesdedesamor.entidades.ExternalData;
import com.ixdatec.imagenesdedesamor.entidades.ItemImagen;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class MenuAdapter extends ArrayAdapter<ItemImagen> {

    ArrayList<ItemImagen> list;
    private String url = "http://203.0.113.10/versiculos/consulta.php";
    Context context;
    RequestQueue queue;
    ImageLoader imageLoader;

    public MenuAdapter(Context context, ArrayList<ItemImagen> lista) {
        super(context, R.layout.item_menuadapter, lista);
        this.list = lista;
        this.context = context;
        // Cache
        this.queue = Volley.newRequestQueue(getContext());
        imageLoader = new ImageLoader(queue,new ImageLoader.ImageCache() {
            // Holds up to 100 bitmaps, counted per entry because the size method is not
            // overridden, and evicts the least recently used one first.
            private LruCache<String, Bitmap> cache = new LruCache<>(100);
            @Override
            public void putBitmap(String key, Bitmap value) {
                cache.put(key, value);
            }

            @Override
            public Bitmap getBitmap(String key) {
                return cache.get(key);}
        });
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View v = view;
        // This works because the superclass keeps the same list object, so items added through
        // addAll show up here.
        final ItemImagen element = list.get(position);
        LayoutInflater inf = LayoutInflater.from(context);

        if (view == null) {
            v = inf.inflate(R.layout.item_menuadapter, null);
        }
        final ImageView imageView = v.findViewById(R.id.iV);
        // A recycled row drops its old request.
        if (imageView.getTag() != null) {
            ((ImageLoader.ImageContainer) imageView.getTag()).cancelRequest();
        }
        // The returned container goes in the tag, so the next reuse of this row can cancel it.
        imageView.setTag(imageLoader.get(element.getImage_url(), new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isInmediate) {
                // For an uncached image Volley first calls this at once with a null bitmap, which
                // clears any picture left from the row's previous use.
                imageView.setImageBitmap(response.getBitmap());

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Volley error", Toast.LENGTH_LONG).show();
            }
        }));
        TextView t = v.findViewById(R.id.tV);
        t.setText(element.getTitle());
        return v;
    }

    // Reads the items from url into ExternalData and this adapter.
    public void loadItems() {
        queue.add(new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                ArrayList<ItemImagen> items = new ArrayList<>();
                for (int i = 0; i < response.length(); i++) {
                    JSONObject item = response.optJSONObject(i);
                    // optString gives an empty string for a missing field; for example,
                    // {"title":"A"} yields an item titled A with an empty image url.
                    items.add(new ItemImagen(item.optString("title"), item.optString("image_url")));
                }
                ExternalData.setItems(items);
                // Appends to what the adapter already holds and refreshes the list, so a second
                // call adds the same items again.
                addAll(items);
            }
        }, null));
    }
}
