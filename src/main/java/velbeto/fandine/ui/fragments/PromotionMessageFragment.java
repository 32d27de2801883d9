/*
 * Lists promotion messages from the order API, 20 per page. initView fetches page 1. When the
 * scroll listener's onLoadMore fires, it raises page and fetches the next page; pull-to-refresh
 * sets page back to 1. The fields page and isLoadingMore are shared by the scroll listener, the
 * refresh listener and the response callback, so only one load-more runs at a time and a refresh
 * is refused while one is running. The response for page 1 replaces the list, a later page is
 * appended, and an empty later page ends paging until the next refresh.
 */
package velbeto.fandine.ui.fragments;

import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.api.model.GetPromotionsResponse;
import velbeto.fandine.helpers.EndlessRecyclerOnScrollListener;
import velbeto.fandine.ui.adapter.PromotionMessageAdapter;
import velbeto.fandine.utils.Utils;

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

public class PromotionMessageFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ViewGroup ll_nodata;
    private PromotionMessageAdapter promotionMessageAdapter;
    /**
     * The 1-based page sent to the server. It is raised before a load-more request and lowered
     * again if that request fails, so it always names the last page that was asked for.
     */
    private int page = 1;
    /**
     * True from the start of a load-more until hideLoading runs in the response or failure
     * callback.
     */
    private boolean isLoadingMore;
    private Call<List<GetPromotionsResponse>> getPromotionsCall;
    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            // A load-more or refresh already has a request out, so a second request is not
            // started.
            if (isLoadingMore || swipeRefreshLayout.isRefreshing())
                return;

            isLoadingMore = true;
            // The adapter's progress row stays until hideLoading removes it.
            promotionMessageAdapter.addProgress();
            page = page + 1;
            // The request starts 100 ms later, not inside the scroll callback itself.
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
        promotionMessageAdapter = new PromotionMessageAdapter(recyclerView);

        recyclerView.setAdapter(promotionMessageAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(layoutManager);
        // Page 1 is fetched as soon as the views exist. BaseFragment calls setListener after
        // initView, so this request starts before the refresh and scroll listeners are attached.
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
                // A refresh now would reset page while the next page is still loading, so the
                // spinner is stopped and nothing is fetched.
                if (isLoadingMore) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                page = 1;
                // An empty later page removes the scroll listener. Clearing and then re-adding it
                // turns paging back on for the new list without attaching the listener twice.
                recyclerView.clearOnScrollListeners();
                recyclerView.addOnScrollListener(onScrollListener);
                requestData();
            }
        });

        recyclerView.addOnScrollListener(onScrollListener);
    }

    private void requestData() {
        // The latest call is kept so onDestroy can cancel it. A new request replaces this
        // reference.
        getPromotionsCall = HttpClient.getInstance().orderApiService.getPromotions(page, 20);
        getPromotionsCall.enqueue(new Callback<List<GetPromotionsResponse>>() {
            @Override
            public void onResponse(Call<List<GetPromotionsResponse>> call, Response<List<GetPromotionsResponse>> response) {
                // A failed load-more lowers page again, for example from 3 back to 2, so the next
                // scroll asks for page 3 again. This must run before hideLoading clears
                // isLoadingMore.
                if (!response.isSuccessful() && isLoadingMore && page > 1) {
                    page = page - 1;
                }
                hideLoading();
                if (response.isSuccessful()) {
                    List<GetPromotionsResponse> data = response.body();
                    if(data != null && !data.isEmpty()) {
                        toggleRecycleViewVisibility(true);
                        // A page above 1 answers a load-more, so its items are appended; page 1
                        // replaces the whole list.
                        if(page > 1) {
                            promotionMessageAdapter.addAll(data);
                        } else {
                            promotionMessageAdapter.setData(data);
                        }
                    } else {
                        // An empty or null body for a later page means there are no more pages, so
                        // the scroll listener is removed until the next refresh. An empty first
                        // page shows the no-data view and clears the list.
                        if(page > 1) {
                            recyclerView.removeOnScrollListener(onScrollListener);
                        } else {
                            toggleRecycleViewVisibility(false);
                            promotionMessageAdapter.setData(new ArrayList<GetPromotionsResponse>());
                        }
                    }
                } else {
                    Utils.showErrorHint(response);
                }
            }

            @Override
            public void onFailure(Call<List<GetPromotionsResponse>> call, Throwable t) {
                if (isLoadingMore && page > 1) {
                    page = page - 1;
                }
                hideLoading();
                // The cancel in onDestroy also ends up here; no error hint is shown for it.
                if (!call.isCanceled()) {
                    Utils.showErrorHint(t);
                }
            }

            // Stops both loading indicators and clears isLoadingMore, so a new refresh or
            // load-more can start.
            private void hideLoading() {
                swipeRefreshLayout.setRefreshing(false);
                if (isLoadingMore) {
                    promotionMessageAdapter.removeProgress();
                }
                isLoadingMore = false;
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Pull-to-refresh is enabled only while the app bar's vertical offset is 0.
        swipeRefreshLayout.setEnabled(i == 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the latest request. Its onFailure still runs, but it skips the error hint
        // because isCanceled returns true.
        if (getPromotionsCall != null) {
            getPromotionsCall.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }
}
