/*
 * Wraps a list of items, keeping only the list it is given as its state.
 */
package app.model;

import app.list.Item;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;

import java.util.List;

public class ItemHolder {
    private final List<Item> items;

    public ItemHolder(Context context, List<Item> items, Bundle extras, AdSize adSize) {
        this.items = items;
    }

}
