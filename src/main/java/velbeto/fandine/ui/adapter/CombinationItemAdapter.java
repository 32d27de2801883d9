/*
 * Lists the child options of one combination group and keeps their quantities within the group's
 * limits and each child's limits as the user picks them. setData stores the group and may
 * preselect children. It may also append a blank entry, shown as a localized "no thanks" row, and
 * then hands the child list to the base adapter. Leaf children in a group whose maximum exceeds
 * one get plus/minus steppers, and every other row gets a radio button. Both paths change
 * quantities on the shared group entity and report to the listener. The listener must be set
 * before setData, because preselection can already call onCartRefresh.
 */
package velbeto.fandine.ui.adapter;

import velbeto.fandine.R;
import velbeto.fandine.model.meal.CombinationEntity;
import velbeto.fandine.sharedpreferences.DefaultSharedPreference;
import velbeto.fandine.ui.activities.CombinationActivity;
import velbeto.fandine.utils.Utils;
import velbeto.fandine.utils.ViewUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

public class CombinationItemAdapter extends ListBaseAdapter<CombinationEntity> {

    /**
     * View-type codes returned by getItemViewType: SINGLE rows use a radio button, MULTI rows a
     * quantity stepper.
     */
    private static final int SINGLE = 0;
    private static final int MULTI = 1;
    private CombinationActivity.CombinationAdapterListener combinationAdapterListener;
    /**
     * The group being edited, whose items are the rows. Its quantity works as a chosen flag:
     * clicks and successful adds set it to 1, and a decrement resets it to 0 when no item keeps a
     * positive quantity.
     */
    private CombinationEntity combinationsEntity;
    public CombinationItemAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        // Ids come from the base getItemId, which returns the position.
        setHasStableIds(true);
    }

    public void setCombinationAdapterListener(CombinationActivity.CombinationAdapterListener combinationAdapterListener) {
        this.combinationAdapterListener = combinationAdapterListener;
    }

    public void setData(CombinationEntity combinationsEntity) {
        // Stored first because updateCombinationQuantity, called below, reads the group's items
        // and limits from this field.
        this.combinationsEntity = combinationsEntity;
        //if quantity ==0, it means this item haven't be choose, we'll select choose it.
        if (combinationsEntity.getQuantity() == 0) {
            for (int i = 0; i < combinationsEntity.getItems().size(); i++) {
                CombinationEntity combinationEntity = combinationsEntity.getItems().get(i);
                // Multi-pick group: each leaf child with a minimum is prefilled to that minimum,
                // so a minimum of 2 gives quantity 2. The setQuantity after the call applies it
                // even when the limit check refused it.
                if (combinationsEntity.getMaximum_value() > 1 && combinationEntity.getMinimum_value() > 0
                        && combinationEntity.getItems() == null) {
                    updateCombinationQuantity(combinationEntity,combinationEntity.getMinimum_value());
                    combinationEntity.setQuantity(combinationEntity.getMinimum_value());
                } else if (combinationsEntity.getMaximum_value() == 1 && combinationsEntity.getMinimum_value() > 0) {
                    updateCombinationQuantity(combinationEntity,1);
                    combinationEntity.setQuantity(1);
                    break;
                }
            }
        }
        //add item,mean nothing to do.
        if(combinationsEntity.getItems() != null && !combinationsEntity.getItems().isEmpty() && combinationsEntity.getMinimum_value() == 0 && combinationsEntity.getItems().get(combinationsEntity.getItems().size()-1).get_id() != null){
            // Optional groups get a blank entry with no id, displayed as the no-thanks row.
            // Checking that the last item has an id keeps repeated setData calls from appending a
            // second blank.
            combinationsEntity.getItems().add(new CombinationEntity());
        }
        if(this.combinationsEntity.getItems() != null){
            // The blank entry was added to the group's own list, so it is both shown as a row and
            // visited by the selection loops below.
            setData(this.combinationsEntity.getItems());
        }
    }


    /**
     * MULTI only for rows that have an id and no sub-items, inside a group whose maximum exceeds
     * 1. With maximum 3, a plain option gets a stepper, while the no-thanks row or a child with
     * its own options stays a radio row.
     */
    @Override
    public int getItemViewType(int position) {
        CombinationEntity entity = getItem(position);
        boolean isSingle = entity.getItems() != null && !entity.getItems().isEmpty();
        isSingle = !isSingle;
        if(combinationsEntity.getMaximum_value() > 1 && isSingle && entity.get_id() != null){
            return MULTI;
        }
        return SINGLE;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == SINGLE){
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_combination_child_single_item,parent,false);
            return new ItemSingleChoiceHolder(itemView);
        }
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_combination_child_multi_item,parent,false);
        return new ItemMultiChoiceHolder(itemView);

    }

    /**
     * A null id marks the appended placeholder, which shows the localized no-thanks label. Radio
     * rows hide a zero price and are checked for any non-zero quantity; stepper rows always show
     * price and count.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CombinationEntity entity = getItem(position);
        boolean isDefault = entity.get_id() == null;
        String name = getLocalizedNoThanks();
        if(holder instanceof ItemSingleChoiceHolder){
            ItemSingleChoiceHolder singleChoiceHolder = (ItemSingleChoiceHolder) holder;
            singleChoiceHolder.rb_check.setText(isDefault ? name : Utils.getNameOfLocale(entity.getLongNames()));
            if(!isDefault && entity.getPrice() > 0){
                singleChoiceHolder.tv_price.setText(String.format("\u00a5" + mContext.getString(R.string.restaurant_price),entity.getPrice()));
            }else{
                singleChoiceHolder.tv_price.setText("");
            }
            singleChoiceHolder.rb_check.setChecked(entity.getQuantity() != 0);
        }else{
            ItemMultiChoiceHolder multiChoiceHolder = (ItemMultiChoiceHolder) holder;
            multiChoiceHolder.tv_name.setText(isDefault ? name : Utils.getNameOfLocale(entity.getLongNames()));
            multiChoiceHolder.tv_price.setText(String.format("\u00a5" + mContext.getString(R.string.restaurant_price),entity.getPrice()));
            multiChoiceHolder.tv_current_count.setText(String.valueOf(entity.getQuantity()));
        }
    }

    /**
     * Picks entry 1 of combination_not_choice when the stored language code contains "zh", and
     * entry 0 otherwise, so the array needs at least two entries.
     */
    private String getLocalizedNoThanks() {
        String languageCode = new DefaultSharedPreference().getTransformLanguage();
        int index = languageCode.contains("zh") ? 1 : 0;
        return mContext.getResources().getStringArray(R.array.combination_not_choice)[index];
    }
    /**
     * Radio row; a click makes its item the group's only selection.
     */
    private class ItemSingleChoiceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RadioButton rb_check;
        private TextView tv_price;
        public ItemSingleChoiceHolder(View itemView) {
            super(itemView);
            rb_check = (RadioButton) itemView.findViewById(R.id.rb_check);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            rb_check.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == rb_check || rb_check.isChecked()) {
                // Any click counts as answering the group, the no-thanks row included.
                combinationsEntity.setQuantity(1);
                int position = getAdapterPosition();
                CombinationEntity entity = getItem(position);
                //no thanks
                if(entity.get_id() == null){
                    // No-thanks: the placeholder gets 1, and every other child, with all its
                    // nested options, drops to 0. The whole list is then redrawn and the listener
                    // is asked for the next page.
                    for(CombinationEntity combinationEntity:combinationsEntity.getItems()){
                        if(combinationEntity == entity){
                            entity.setQuantity(1);
                        }else{
                            combinationEntity.setQuantity(0);
                            setChildCombinationEntityQuantity(combinationEntity,0);
                        }
                    }
                    combinationAdapterListener.onCombinationItemClicked(position,combinationsEntity);
                    combinationAdapterListener.onCartRefresh();
                    notifyDataSetChanged();  //it's for refresh this group all items and subgroup.
                    combinationAdapterListener.nextPage();
                }else{
                    //click child
                    if(entity.getItems() != null && !entity.getItems().isEmpty()){
                        //reset other check
                        for (int i = 0; i < combinationsEntity.getItems().size(); i++) {
                            // A child with its own options: siblings and their nested options are
                            // cleared and redrawn one row at a time, and nextPage is not called in
                            // this branch.
                            CombinationEntity combinationEntity = combinationsEntity.getItems().get(i);
                            if (combinationEntity != entity) {
                                combinationEntity.setQuantity(0);
                                setChildCombinationEntityQuantity(combinationEntity, 0);
                                notifyItemChanged(i);
                            }
                        }
                        entity.setQuantity(1);
                        combinationAdapterListener.onCombinationItemClicked(position,combinationsEntity);
                    }else{
                        //only choose one item
                        for(CombinationEntity combinationEntity:combinationsEntity.getItems()){
                            // Leaf choice: exactly this child gets 1 and all siblings, with their
                            // nested choices, get 0.
                            combinationEntity.setQuantity(combinationEntity == entity ? 1 : 0);
                            if (combinationEntity != entity) setChildCombinationEntityQuantity(combinationEntity, 0);
                        }
                        // Leaf choice: the full redraw and nextPage come before the item-clicked
                        // callback, the reverse of the no-thanks order.
                        notifyDataSetChanged();  //it's for refresh this group all items and subgroup.
                        combinationAdapterListener.nextPage();
                        combinationAdapterListener.onCombinationItemClicked(position,combinationsEntity);
                    }
                    // Both id-bearing branches refresh the cart last.
                    combinationAdapterListener.onCartRefresh();
                }
            }
        }
    }

    /**
     * Depth-first, this sets every descendant of the given entity to quantity. The entity keeps
     * its own value, so callers set it separately.
     */
    private void setChildCombinationEntityQuantity(CombinationEntity combinationEntity,int quantity) {
        if (combinationEntity.getItems() == null) {
            return;
        }
        for (CombinationEntity entity : combinationEntity.getItems()) {
            entity.setQuantity(quantity);
            if (entity.getItems() != null) {
                setChildCombinationEntityQuantity(entity, quantity);
            }
        }
    }

    /**
     * Stepper row. Plus and minus go through updateCombinationQuantity, and on success only this
     * row's count text changes, with no adapter notify.
     */
    private class ItemMultiChoiceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_current_count;
        private ImageView btn_minus;
        private ImageView btn_add;

        public ItemMultiChoiceHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_current_count = itemView.findViewById(R.id.tv_current_count);
            btn_minus = itemView.findViewById(R.id.btn_minus);
            btn_add = itemView.findViewById(R.id.btn_add);
            btn_add.setOnClickListener(this);
            btn_minus.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // A tap flagged as a fast double click changes nothing.
            if(ViewUtils.isFastDoubleClick()) return;
            int position = getAdapterPosition();
            CombinationEntity entity = getItem(position);
            int id = view.getId();
            if (id == R.id.btn_add) {
                if(updateCombinationQuantity(entity,1)){
                    tv_current_count.setText(String.valueOf(entity.getQuantity()));
                }
            } else if (id == R.id.btn_minus) {
                if(updateCombinationQuantity(entity,-1)){
                    tv_current_count.setText(String.valueOf(entity.getQuantity()));
                }
            }
        }

    }

    /**
     * Adds value to one child's quantity and returns whether it was applied. A refused change
     * shows a toast and leaves that child's quantity unchanged.
     */
    private boolean updateCombinationQuantity(CombinationEntity combinationEntity, int value) {
        if(value >= 0){
            int quantity = combinationEntity.getQuantity();
            quantity += value;
            //check the max value.
            int currentMaxTotalSize = 0;
            // Sums what the other children hold. A selected no-thanks row is cleared instead of
            // counted, and it stays cleared even if the add is then refused.
            for (int i = 0; i < combinationsEntity.getItems().size(); i++) {
                if (combinationEntity != combinationsEntity.getItems().get(i)) {
                    if ( combinationsEntity.getItems().get(i).get_id() == null && combinationsEntity.getItems().get(i).getQuantity() != 0) {
                        //it is no thanks item, set the zero
                        combinationsEntity.getItems().get(i).setQuantity(0);
                        notifyItemChanged(i);
                    }else{
                        currentMaxTotalSize += combinationsEntity.getItems().get(i).getQuantity();
                    }
                }
            }
            // Example: the group maximum is 3, the siblings hold 2, and this child holds 1 with
            // value 1. Then 2 + 2 = 4 > 3, so the add is refused.
            if(currentMaxTotalSize + quantity > combinationsEntity.getMaximum_value()){
                Toast.makeText(mContext,mContext.getString(R.string.choose_max_count,Utils.getNameOfLocale(combinationsEntity.getLongNames()),combinationsEntity.getMaximum_value()),
                        Toast.LENGTH_SHORT).show();
                return false;
            }else{
                //check the child's max size
                if(quantity > combinationEntity.getMaximum_value()){
                    // The child's own maximum is checked only after the group limit has passed.
                    Toast.makeText(mContext,mContext.getString(R.string.choose_max_count, Utils.getNameOfLocale(combinationEntity.getLongNames()),combinationEntity.getMaximum_value()),Toast.LENGTH_SHORT).show();
                    return false;
                }
                combinationEntity.setQuantity(quantity);
                // A successful add marks the group as chosen.
                combinationsEntity.setQuantity(1);
                combinationAdapterListener.onCartRefresh();
                return true;
            }
        }else{
            int quantity = combinationEntity.getQuantity();
            quantity += value;
            // Example: minimum 1 and quantity 1 give 0 < 1, so a toast and false. Minimum 0 and
            // quantity 0 give -1, which is refused without a toast.
            if(quantity < combinationEntity.getMinimum_value()){
                if(quantity > -1 ){
                    Toast.makeText(mContext,mContext.getString(R.string.choose_min_count, Utils.getNameOfLocale(combinationEntity.getLongNames()),combinationEntity.getMinimum_value()),Toast.LENGTH_SHORT).show();
                }
                return false;
            }else{
                // After storing the new count, the group flag is recomputed: it becomes 1 if any
                // item, a no-thanks row included, still has a positive quantity, and 0 otherwise.
                combinationEntity.setQuantity(quantity <= 0 ? 0 : quantity);
                combinationsEntity.setQuantity(0);
                for(CombinationEntity ce : combinationsEntity.getItems()){
                    if(ce.getQuantity() > 0){
                        combinationsEntity.setQuantity(1);
                        break;
                    }
                }
                combinationAdapterListener.onCartRefresh();
                return true;
            }
        }
    }
}
