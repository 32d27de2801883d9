/*
 * Lists the signed-in user's system messages from the order API, 20 per page. initView fetches
 * page 1. The scroll listener's onLoadMore raises page and fetches the next page; pull-to-refresh
 * goes back to page 1 and re-attaches the scroll listener. The fields page and isLoadingMore are
 * shared between those listeners and the response callback. Page 1 replaces the list, later pages
 * are appended, and an empty later page stops paging until the next refresh. A failed request for
 * a later page lowers page again so that page can be fetched next time.
 */
package velbeto.fandine.ui.fragments;

import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.api.model.SystemMessageResponse;
import velbeto.fandine.helpers.EndlessRecyclerOnScrollListener;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.ui.adapter.SystemMessageAdapter;
import velbeto.fandine.utils.Utils;
import velbeto.fandine.view.DividerItemDecoration;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SystemMessageFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SystemMessageAdapter systemMessageAdapter;
    /**
     * The 1-based page sent to the server. Load-more raises it before the request, and a failure
     * for a later page lowers it again.
     */
    private int page = 1;
    /**
     * True while a load-more request is out; hideLoading clears it.
     */
    private boolean isLoadingMore;
    private ViewGroup ll_nodata;
    private Call<List<SystemMessageResponse>> getSystemMessagesCall;

    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // A request is already out, either a load-more or a refresh, so no second one starts.
            if (isLoadingMore || swipeRefreshLayout.isRefreshing())
                return;

            isLoadingMore = true;
            systemMessageAdapter.addProgress();
            // Raised before the delayed request, so requestData asks for the next page. The
            // progress row added above stays until hideLoading.
            page = page + 1;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestData();
                }
            }, 100);
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        initNoDataView();
        swipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccentLight);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
        systemMessageAdapter = new SystemMessageAdapter(recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, 0));
        recyclerView.setAdapter(systemMessageAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(layoutManager);
        // Page 1 is fetched right away; the listeners are attached afterwards, when BaseFragment
        // calls setListener.
        requestData();
    }

    private void initNoDataView() {
        ll_nodata = (ViewGroup) mRootView.findViewById(R.id.ll_nodata);
        ((TextView) ll_nodata.findViewById(R.id.tv_nodata_message)).setText(R.string.no_message);
    }

    private void toggleRecycleViewVisibility(boolean hasItem) {
        ll_nodata.setVisibility(hasItem ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(hasItem ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh now would reset page while a later page is still loading, so the
                // spinner is stopped and the refresh is dropped.
                if (isLoadingMore) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                page = 1;
                // Clearing first means the listener is attached only once, even if an empty later
                // page had not removed it.
                recyclerView.clearOnScrollListeners();
                recyclerView.addOnScrollListener(onScrollListener);
                requestData();
            }
        });

        recyclerView.addOnScrollListener(onScrollListener);
    }

    private void requestData() {
        // The user id comes from AuthService, so a signed-in user must exist whenever a request is
        // made. The latest call is kept so onDestroy can cancel it.
        getSystemMessagesCall = HttpClient.getInstance().orderApiService.getSystemMessages(AuthService.getInstance().getUser().getId(), page, 20);
        getSystemMessagesCall.enqueue(new Callback<List<SystemMessageResponse>>() {
            @Override
            public void onResponse(Call<List<SystemMessageResponse>> call, Response<List<SystemMessageResponse>> response) {
                // Runs before the page check below and clears isLoadingMore, so later decisions
                // here depend only on page.
                hideLoading();
                if (response.isSuccessful()) {
                    List<SystemMessageResponse> systemMessages = response.body();
                    // An empty later page means the end of the list, so paging stops. An empty
                    // page 1 shows the no-data view and clears the adapter.
                    if (systemMessages == null || systemMessages.isEmpty()) {
                        if(page > 1) {
                            recyclerView.removeOnScrollListener(onScrollListener);
                        } else {
                            toggleRecycleViewVisibility(false);
                            systemMessageAdapter.setData(new ArrayList<SystemMessageResponse>());
                        }
                    } else {
                        toggleRecycleViewVisibility(true);
                        // A page above 1 appends to what is shown; page 1 replaces it, as after a
                        // refresh.
                        if(page > 1) {
                            systemMessageAdapter.addAll(systemMessages);
                        } else {
                            systemMessageAdapter.setData(systemMessages);
                        }
                    }
                } else {
                    Utils.showErrorHint(response);
                    // Any failure for a page above 1 lowers page, for example from 4 to 3, so the
                    // next load-more asks for page 4 again. isLoadingMore cannot be checked here
                    // because hideLoading has already cleared it.
                    if (page > 1) page = page - 1;
                }
            }

            @Override
            public void onFailure(Call<List<SystemMessageResponse>> call, Throwable t) {
                hideLoading();
                // The hint is shown for every failure, including one that follows the cancel in
                // onDestroy.
                Utils.showErrorHint(t);
                if (page > 1) page = page - 1;
            }

            // Stops the refresh spinner, removes the progress row only if a load-more added it,
            // and then allows new requests.
            private void hideLoading() {
                swipeRefreshLayout.setRefreshing(false);
                if (isLoadingMore) {
                    systemMessageAdapter.removeProgress();
                }
                isLoadingMore = false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Pull-to-refresh is enabled only while the app bar's vertical offset is 0.
        swipeRefreshLayout.setEnabled(i == 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the latest request; Retrofit then reports it through onFailure.
        if (getSystemMessagesCall != null) {
            getSystemMessagesCall.cancel();
        }
    }
}
