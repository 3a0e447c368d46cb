/*
 * Lists sticker apps from the catalogue that PLApplication.getPackages delivers asynchronously.
 * The reply fills two parallel lists: the PackageName entries in packages and their app names in
 * the adapter, so a row position indexes the same entry in both. A tap appends that entry's
 * package name to the url_app_palmera string and opens the result with ACTION_VIEW.
 */
package zalrevia.clmmobile.com.temaplatestickers.View.sticker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import zalrevia.clmmobile.com.temaplatestickers.PLApplication;
import zalrevia.clmmobile.com.temaplatestickers.R;

import java.util.ArrayList;

/**
 * The catalogue of sticker apps that are not installed; a tap opens the app's store page.
 */
public class DownloadStickersFragment extends ListFragment {

    /**
     * One catalogue entry as the fetch delivers it; only packageName and appName are read here.
     */
    public static class PackageName {
        public String packageName;
        public String appImage;
        public String appName;
    }

    /**
     * Starts empty and is replaced together with the adapter, which keeps row positions and
     * entries in step.
     */
    private ArrayList<PackageName> packages = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PLApplication.getPackages(new PLApplication.loadData() {
            @Override
            public void loaded(ArrayList<PackageName> lista) {
                // The reply may come after the screen has gone.
                if (getActivity() == null) {
                    return;
                }
                packages = lista;
                ArrayList<String> names = new ArrayList<>();
                for (PackageName pn : lista) {
                    names.add(pn.appName);
                }
                // Until this adapter is set the list has none; StickerActivityTest waits for it
                // before reading rows.
                setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Plain concatenation, so the string resource must end where the package name belongs.
        // Example: position 1 with package com.example.stickers.love gives the store page for that
        // package.
        String url = getString(R.string.url_app_palmera) + packages.get(position).packageName;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
