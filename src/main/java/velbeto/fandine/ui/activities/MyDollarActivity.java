/*
 * Shows the current user's dollar record in a list: one request fetches the whole record, and its
 * body is handed to MyDollarAdapter as a single object. The same initData call runs when the
 * screen opens and on every pull-to-refresh. Each call replaces the stored Call, which onDestroy
 * cancels.
 */
package velbeto.fandine.ui.activities;

import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.api.model.BlueDollarRecordResponse;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.ui.adapter.MyDollarAdapter;
import velbeto.fandine.utils.Utils;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyDollarActivity extends BaseActivity {

    private SwipeRefreshLayout swipe_container;
    private Call<BlueDollarRecordResponse> getRecordOfBlueDollarCall;
    private MyDollarAdapter myDollarAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dollar);
        setTitle(R.string.my_fandine_dollar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        swipe_container = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipe_container.setColorSchemeResources(R.color.colorAccent, R.color.colorAccentLight);
        // A pull-to-refresh sends the request again, and the new response replaces whatever the
        // adapter showed before.
        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        myDollarAdapter = new MyDollarAdapter();
        recyclerView.setAdapter(myDollarAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recent call is cancelled, because each initData run overwrites the field.
        if (getRecordOfBlueDollarCall != null) {
            getRecordOfBlueDollarCall.cancel();
        }
    }

    @Override
    public void initData() {
        // The record is fetched for the user AuthService holds as signed in.
        String user_id = AuthService.getInstance().getUser().getId();
        getRecordOfBlueDollarCall = HttpClient.getInstance().newsfeedApiService.getRecordOfBlueDollar(user_id);
        getRecordOfBlueDollarCall.enqueue(new Callback<BlueDollarRecordResponse>() {
            @Override
            public void onResponse(Call<BlueDollarRecordResponse> call, Response<BlueDollarRecordResponse> response) {
                // The spinner is stopped first, so it ends whether the response succeeds or fails.
                swipe_container.setRefreshing(false);
                if (response.isSuccessful()) {
                    if (myDollarAdapter != null) {
                        // The whole response body is handed to the adapter, which replaces what it
                        // held before.
                        myDollarAdapter.setData(response.body());
                    }
                } else {
                    // An unsuccessful response leaves the list as it was and shows only an error
                    // hint.
                    Utils.showErrorHint(response);
                }
            }

            @Override
            public void onFailure(Call<BlueDollarRecordResponse> call, Throwable t) {
                swipe_container.setRefreshing(false);
                Utils.showErrorHint(t);
            }
        });
    }
}
