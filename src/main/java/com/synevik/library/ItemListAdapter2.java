/*
 * Fills BaseItemAdapter's bindItems step by passing the given list to the adapter's setItems as
 * is.
 */
package com.synevik.library;

import androidx.annotation.NonNull;

import java.util.List;

public class ItemListAdapter2 extends BaseItemAdapter {
    @Override
    void bindItems(@NonNull ItemAdapter adapter, @NonNull List<ListItem> items) {
        adapter.setItems(items);
    }
}
