/*
 * Shows the signed-in user's blue-dollar history at one restaurant as a vertical list. onCreate
 * resolves the restaurant id and name, shows the progress dialog and enqueues one Retrofit
 * request. The response callback either hands the entries to MyAdapter or shows an error hint. The
 * call is kept in a field so that onDestroy can cancel it, and the failure callback returns early
 * when the call was cancelled. MyAdapter binds each entry into an ItemViewHolder from its own
 * list.
 */
package velbeto.fandine.ui.activities;

import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.api.model.HistoryBlueDollarsResponse;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.ui.fragments.ProgressDialogFragment;
import velbeto.fandine.utils.DateUtils;
import velbeto.fandine.utils.Utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestaurantDollarListActivity extends BaseActivity {

    private String restaurant_id;
    private String restaurant_name;
    /**
     * Created with the activity object; onCreate swaps it for a dialog already held by the
     * fragment manager under the tag "progress".
     */
    private ProgressDialogFragment progressDialogFragment = ProgressDialogFragment.newInstance(R.string.loading);
    private Call<HistoryBlueDollarsResponse> getRestaurantBlueDollarsHistoryCall;
    private MyAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh launch reads the intent extras, while a recreated activity reads the values that
        // onSaveInstanceState wrote, so the keys in both places must match.
        if (savedInstanceState == null) {
            restaurant_id = getIntent().getStringExtra("restaurant_id");
            restaurant_name = getIntent().getStringExtra("restaurant_name");
        } else {
            restaurant_id = savedInstanceState.getString("restaurant_id");
            restaurant_name = savedInstanceState.getString("restaurant_name");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(restaurant_name);

        setContentView(R.layout.activity_restaurantdollarlist);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapter(myAdapter = new MyAdapter());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Both callbacks dismiss this dialog, so every outcome of the request that is not
        // cancelled closes it. A dialog restored after recreation is reused instead of adding one.
        ProgressDialogFragment restoredDialog = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("progress");
        if (restoredDialog != null) {
            progressDialogFragment = restoredDialog;
        } else {
            progressDialogFragment.show(getSupportFragmentManager(), "progress");
        }

        // The request is keyed by the current user's id from AuthService plus the restaurant id.
        String user_id = AuthService.getInstance().getUser().getId();
        getRestaurantBlueDollarsHistoryCall = HttpClient.getInstance().newsfeedApiService.getRestaurantBlueDollarsHistory(user_id, restaurant_id);
        getRestaurantBlueDollarsHistoryCall.enqueue(new Callback<HistoryBlueDollarsResponse>() {
            @Override
            public void onResponse(Call<HistoryBlueDollarsResponse> call, Response<HistoryBlueDollarsResponse> response) {
                // Dismissing before the success check closes the dialog on both paths;
                // dismissAllowingStateLoss does not throw if the response arrives after the state
                // was saved.
                progressDialogFragment.dismissAllowingStateLoss();
                if (response.isSuccessful()) {
                    HistoryBlueDollarsResponse historyBlueDollarsResponse = response.body();
                    // A null body, a missing list or an empty list returns quietly, leaving the
                    // list empty with no error shown.
                    if (historyBlueDollarsResponse == null
                            || historyBlueDollarsResponse.getBlue_dollars() == null
                            || historyBlueDollarsResponse.getBlue_dollars().isEmpty()) {
                        return;
                    }
                    List<HistoryBlueDollarsResponse.BlueDollarsResponse> blueDollarsResponseList = historyBlueDollarsResponse.getBlue_dollars();
                    myAdapter.setData(blueDollarsResponseList);
                } else {
                    Utils.showErrorHint(response);
                }
            }

            @Override
            public void onFailure(Call<HistoryBlueDollarsResponse> call, Throwable t) {
                // A cancel from onDestroy ends up here; returning skips the dialog and the error
                // hint for a screen that is going away.
                if (call.isCanceled()) {
                    return;
                }
                progressDialogFragment.dismissAllowingStateLoss();
                Utils.showErrorHint(t);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the callbacks from touching this activity's dialog and adapter after it
        // is destroyed.
        if (getRestaurantBlueDollarsHistoryCall != null) {
            getRestaurantBlueDollarsHistoryCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys are read back in onCreate when savedInstanceState is not null.
        outState.putString("restaurant_id", restaurant_id);
        outState.putString("restaurant_name", restaurant_name);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        savedInstanceState.putString("restaurant_id", restaurant_id);
        savedInstanceState.putString("restaurant_name", restaurant_name);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_change;
        private TextView tv_time;

        public ItemViewHolder(View itemView) {
            super(itemView);

            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_change = (TextView) itemView.findViewById(R.id.tv_change);

        }

    }

    /**
     * Holds its own list, so setData replaces the rows without keeping the response's list object.
     */
    private class MyAdapter extends RecyclerView.Adapter {

        private List<HistoryBlueDollarsResponse.BlueDollarsResponse> data = new ArrayList<>();

        public void setData(List<HistoryBlueDollarsResponse.BlueDollarsResponse> data) {
            // Clears and then refills the list, and notifyDataSetChanged rebinds every row;
            // callers pass only non-empty lists.
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_my_dollar_list, parent, false);
            return new ItemViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HistoryBlueDollarsResponse.BlueDollarsResponse blueDollarsResponse = data.get(position);

            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Positive amounts use textColorPrimary and get a leading "+", while zero and negative
            // amounts use font_gray with no added sign. For example, 5 shows "+" before the
            // formatted 5, and -3 shows the formatted -3 unchanged.
            itemViewHolder.tv_change.setTextColor(ContextCompat.getColor(RestaurantDollarListActivity.this, blueDollarsResponse.getChange_of_blue_dollar_amount() > 0
                    ? R.color.textColorPrimary : R.color.font_gray));

            itemViewHolder.tv_change.setText((blueDollarsResponse.getChange_of_blue_dollar_amount() > 0 ? "+" : "") + getString(R.string.restaurant_price,
                    blueDollarsResponse.getChange_of_blue_dollar_amount()));

            // The server timestamp is converted to local time first and then shortened for
            // display.
            String changedTime = DateUtils.getShortShowTime(DateUtils.turnServerTimeToLocal(blueDollarsResponse.getChanged_time()));
            itemViewHolder.tv_time.setText(changedTime);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public long getItemId(int position) {
            // The row id comes from the entry's hashCode.
            return data.get(position).hashCode();
        }
    }
}
