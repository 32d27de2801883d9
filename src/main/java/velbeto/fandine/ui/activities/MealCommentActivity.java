/*
 * Shows one menu item's comments as a list loaded 10 at a time. The current page number, the
 * isLoadingMore flag and the refresh spinner's state are shared between the pull-to-refresh
 * handler, the endless-scroll listener and the single request callback in requestData. A refresh
 * resets the list to page 1. Scrolling near the end asks for the next page, and the listener is
 * detached once a later page comes back empty. The request still running is cancelled when the
 * activity is destroyed.
 */
package velbeto.fandine.ui.activities;

import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.helpers.EndlessRecyclerOnScrollListener;
import velbeto.fandine.model.meal.Comment;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.ui.adapter.CommentsAdapter;
import velbeto.fandine.utils.Utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MealCommentActivity extends BaseActivity {
    private static final String MENU_ITEM_ID = "menu_item_id";
    private static final String MENU_ITEM_NAME = "menu_item_name";
    private String menu_item_id;
    private String menu_name;
    private int page = 1;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CommentsAdapter commentsAdapter;
    private boolean isLoadingMore;
    private Call<List<Comment>> getMealCommentsCall;
    /**
     * Asks for the next page when the list nears its end. It does nothing while a load-more or a
     * pull-to-refresh is already running, so two requests never compete for the same page.
     */
    private EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            if (isLoadingMore || swipeRefreshLayout.isRefreshing()) {
                return;
            }
            isLoadingMore = true;
            // A progress row is added to the list before the request starts, and hideLoading
            // removes it again only when isLoadingMore is set.
            commentsAdapter.addProgress();
            // The page number goes up before the request is sent. The callback takes it back down
            // if the request fails.
            page++;
            // The request starts 100 ms later, on a new Handler, instead of straight away from the
            // scroll callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestData();
                }
            }, 100);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            menu_item_id = getIntent().getStringExtra(MENU_ITEM_ID);
            menu_name = getIntent().getStringExtra(MENU_ITEM_NAME);
        } else {
            menu_item_id = savedInstanceState.getString(MENU_ITEM_ID);
            menu_name = savedInstanceState.getString(MENU_ITEM_NAME);
        }
        setTitle(menu_name);
        setContentView(R.layout.activity_mealcomments);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.addOnScrollListener(onScrollListener);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccentLight);
        commentsAdapter = new CommentsAdapter(recyclerView);
        commentsAdapter.setShowMealInfo(false);
        commentsAdapter.setShowBlockButtonForUser(false);
        recyclerView.setAdapter(commentsAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1 and re-attaches the scroll listener, which
                // may have been removed after an earlier empty page.
                page = 1;
                swipeRefreshLayout.setRefreshing(true);
                recyclerView.addOnScrollListener(onScrollListener);
                requestData();
            }
        });
        requestData();
    }

    private void requestData() {
        // Sends the page number as a string, a fixed page size of "10", the current user's id and
        // the request locale.
        getMealCommentsCall = HttpClient.getInstance().commentsApiService.getMealComments(menu_item_id,
                AuthService.getInstance().getUser().getId(), String.valueOf(page), "10", Utils.getRequestLocaleName());
        getMealCommentsCall.enqueue(new Callback<List<Comment>>() {
            @Override
            public void onResponse(Call<List<Comment>> call, Response<List<Comment>> response) {
                // Only a failed load-more rolls the page back, so the next scroll asks for the
                // same page again. For example, a failed request for page 3 sets page back to 2,
                // and the next load-more raises it to 3 again.
                if (!response.isSuccessful() && isLoadingMore) page--;
                hideLoading();
                if(!response.isSuccessful()) {
                    Utils.showErrorHint(response);
                    return;
                }

                List<Comment> comments = response.body();
                // An empty or missing body past page 1 means there are no more comments. On page 1
                // it means the item has no comments at all, so the list is cleared.
                if (comments == null || comments.isEmpty()) {
                    if (page > 1) {
                        // There is no more data.
                        recyclerView.removeOnScrollListener(onScrollListener);
                    } else {
                        commentsAdapter.setData(new ArrayList<Comment>());
                    }
                } else {
                    // Later pages are added to the end of the list, while page 1 replaces the
                    // whole list.
                    if (page > 1) {
                        commentsAdapter.addAll(comments);
                    } else {
                        commentsAdapter.setData(comments);
                    }
                }
            }

            private void hideLoading() {
                swipeRefreshLayout.setRefreshing(false);
                // Stops the refresh spinner in every case, and removes the progress row only when
                // a load-more added it.
                if (isLoadingMore) commentsAdapter.removeProgress();
                isLoadingMore = false;
            }

            @Override
            public void onFailure(Call<List<Comment>> call, Throwable t) {
                if (isLoadingMore) page--;
                hideLoading();
                Utils.showErrorHint(t);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(MENU_ITEM_ID, menu_item_id);
        outState.putString(MENU_ITEM_NAME, menu_name);
    }

    /**
     * Starts this screen for one menu item. The id and name travel as extras, and
     * onSaveInstanceState keeps them so the screen can be recreated.
     */
    public static void launch(Context context, String menu_item_id, String menu_name) {
        Intent intent = new Intent(context, MealCommentActivity.class);
        intent.putExtra(MENU_ITEM_ID, menu_item_id);
        intent.putExtra(MENU_ITEM_NAME, menu_name);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the latest call keeps its callback from touching the views after the activity
        // has been destroyed.
        if(getMealCommentsCall!=null) {
            getMealCommentsCall.cancel();
        }
    }
}
