/*
 * Base for the cart list adapters: a multi-item quick adapter over CartMultiItem rows whose
 * constructor passes the row list to the library superclass.
 */
package velbeto.fandine.ui.adapter;

import velbeto.fandine.services.order.CartMultiItem;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseCartAdapter extends BaseMultiItemQuickAdapter<CartMultiItem, BaseViewHolder> {
    public BaseCartAdapter(List<CartMultiItem> data) {
        super(data);
    }
}
