/*
 * Screen listing the users the signed-in user has blocked. onCreate wires a vertical RecyclerView
 * to BlockPeopleAdapter, shows the progress bar and enqueues one Retrofit call for the current
 * user's id. The callback hides the progress and either fills the adapter or shows the empty hint.
 * The pending call is kept in a field so that onDestroy can cancel it.
 */
package velbeto.fandine.ui.activities;

import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.model.SimpleUser;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.ui.adapter.BlockPeopleAdapter;
import velbeto.fandine.utils.Utils;
import velbeto.fandine.view.DividerItemDecoration;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlackListActivity extends BaseActivity {
    /**
     * Kept so that onDestroy can cancel the request if the screen closes before the reply arrives.
     */
    private Call<List<SimpleUser>> getBlackListCall;

    private RecyclerView recycler_view;
    private ProgressBar pb_loading;
    private TextView tv_hint;

    private BlockPeopleAdapter blockPeopleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blockpeople);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The title reuses the second entry of the settings label array.
        String title = getResources().getStringArray(R.array.array_settings)[1];
        getSupportActionBar().setTitle(title);

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        tv_hint = (TextView) findViewById(R.id.tv_hint);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 0));

        blockPeopleAdapter = new BlockPeopleAdapter(recycler_view);
        recycler_view.setAdapter(blockPeopleAdapter);

        pb_loading.setVisibility(View.VISIBLE);

        // Needs a signed-in user, since the id comes from AuthService's current user.
        getBlackListCall = HttpClient.getInstance().newsfeedApiService.getBlackList(AuthService.getInstance().getUser().getId());
        getBlackListCall.enqueue(new Callback<List<SimpleUser>>() {
            @Override
            public void onResponse(Call<List<SimpleUser>> call, Response<List<SimpleUser>> response) {
                pb_loading.setVisibility(View.GONE);
                // A null body and an empty list both show the hint. A non-success status shows an
                // error instead and leaves the hint as it was.
                if (response.isSuccessful()) {
                    List<SimpleUser> blackList = response.body();
                    if (blackList != null
                            && ! blackList.isEmpty()){
                        blockPeopleAdapter.setData(blackList);
                        tv_hint.setVisibility(View.GONE);
                    }else {
                        tv_hint.setVisibility(View.VISIBLE);
                    }
                }else {
                    Utils.showErrorHint(response);
                }
            }

            @Override
            public void onFailure(Call<List<SimpleUser>> call, Throwable t) {
                // On a network or conversion failure the progress is hidden and the hint is left
                // unchanged.
                pb_loading.setVisibility(View.GONE);

                Utils.showErrorHint(t);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(getBlackListCall != null) {
            getBlackListCall.cancel();
        }
    }

    /*
        Public
     */

    public void showHint(boolean isShow) {
        // Lets other code toggle the empty-list hint after the initial load has set it.
        tv_hint.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
