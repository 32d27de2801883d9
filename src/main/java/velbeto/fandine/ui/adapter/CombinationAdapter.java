/*
 * Lists the choice groups of a combination dish. Each row shows the group's localized title, a
 * subtitle and a nested list of the group's choices. The subtitle is the group's own localized
 * description or, when that is empty, text built from its minimum and maximum. Each bind builds a
 * fresh nested CombinationItemAdapter, passes it this adapter's listener, attaches it and then
 * fills it with the group.
 */
package velbeto.fandine.ui.adapter;

import velbeto.fandine.R;
import velbeto.fandine.helpers.LinearLayoutManager;
import velbeto.fandine.model.meal.CombinationEntity;
import velbeto.fandine.sharedpreferences.DefaultSharedPreference;
import velbeto.fandine.ui.activities.CombinationActivity;
import velbeto.fandine.utils.Utils;
import velbeto.fandine.view.DividerItemDecoration;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CombinationAdapter extends ListBaseAdapter<CombinationEntity> {

    /**
     * Handed to each nested item adapter at bind time, so it must be set before rows bind if they
     * are to receive it.
     */
    private CombinationActivity.CombinationAdapterListener combinationAdapterListener;

    public CombinationAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView);
    }

    public void setCombinationAdapterListener(CombinationActivity.CombinationAdapterListener combinationAdapterListener) {
        this.combinationAdapterListener = combinationAdapterListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_combination_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CombinationEntity combinationEntity = getItem(position);
        final ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.tv_title.setText(Utils.getNameOfLocale(combinationEntity.getLongNames()));

        String defDescription = getDefaultDescription(combinationEntity.getMinimum_value(), combinationEntity.getMaximum_value());
        String tittleSub = Utils.getNameOfLocale(combinationEntity.getDescription());
        itemHolder.tv_title_sub.setText(!TextUtils.isEmpty(tittleSub) ? tittleSub : defDescription);

        // A new nested adapter on every bind means a recycled row never keeps the previous group's
        // choices.
        CombinationItemAdapter combinationItemAdapter = new CombinationItemAdapter(itemHolder.recyclerView);
        combinationItemAdapter.setCombinationAdapterListener(combinationAdapterListener);
        itemHolder.recyclerView.setAdapter(combinationItemAdapter);

        combinationItemAdapter.setData(combinationEntity);
    }

    /**
     * Minimum 0 picks the optional texts and any other minimum picks the required ones. Index 1 is
     * used when the language setting contains "zh", and index 0 otherwise. The max text is a
     * format string filled with maximum; for example, maximum 3 fills its placeholder with 3. The
     * minimum value itself appears in no text.
     */
    private String getDefaultDescription(int minimum, int maximum) {
        String currentLanguage = new DefaultSharedPreference().getTransformLanguage();
        String[] minimumRequiments = mContext.getResources().getStringArray(minimum == 0 ? R.array.combination_optional : R.array.combination_required);
        String[] maximumRequiments = mContext.getResources().getStringArray(R.array.combination_max);

        String description = (currentLanguage.contains("zh") ? minimumRequiments[1] : minimumRequiments[0]) + ", " +
                String.format(currentLanguage.contains("zh") ? maximumRequiments[1] : maximumRequiments[0], maximum);
        return description;
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private TextView tv_title;
        private TextView tv_title_sub;

        public ItemHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_title_sub = (TextView) itemView.findViewById(R.id.tv_title_sub);
            // The layout manager and divider are set once per holder rather than per bind, so
            // decorations do not pile up on recycled rows.
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(linearLayoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, 1, 0);
            recyclerView.addItemDecoration(dividerItemDecoration);
        }
    }
}
