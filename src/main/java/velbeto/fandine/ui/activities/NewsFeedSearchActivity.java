/*
 * Shows a news feed search screen that keeps past queries in the default shared preferences
 * through SearchHistoryHelper. onCreate loads that history into a cursor adapter and a row of
 * tappable tags, and onCreateOptionsMenu then attaches the same adapter to an expanded SearchView,
 * so onCreate must run first. A submitted query, whether typed, tapped as a tag or picked as a
 * suggestion, is recorded, posted as a SearchCommentEvent on the default EventBus and followed by
 * collapsing the search item. The collapse listener then calls onBackPressed to leave the screen.
 */
package velbeto.fandine.ui.activities;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.event.SearchCommentEvent;
import velbeto.fandine.helpers.SearchHistoryHelper;
import velbeto.fandine.ui.adapter.SearchHistoryCursorAdapter;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.google.android.flexbox.FlexboxLayout;

import java.util.Collection;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class NewsFeedSearchActivity extends BaseActivity implements SearchView.OnQueryTextListener,
        SearchView.OnSuggestionListener{

    private static final String SHARED_PREFS_KEY = "search_history_newsfeed_1";

    /**
     * Feeds the SearchView dropdown; clearing history replaces it with a new empty instance, so
     * code must read this field rather than keep its own reference.
     */
    private SearchHistoryCursorAdapter myCursorAdapter;
    private SearchView mSearchView;
    private MenuItem mSearchItem;
    private SearchHistoryHelper mSearchHistoryHelper;
    /**
     * Holds one inflated tag view per stored query; fillSearchTagsFlexboxLayout rebuilds it from
     * scratch.
     */
    private FlexboxLayout fblSearchHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setContentView(R.layout.activity_search_newsfeed);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
                getApplicationContext());
        mSearchHistoryHelper = new SearchHistoryHelper(SHARED_PREFS_KEY, preferences);

        findViewById(R.id.item_hot_search).setVisibility(View.GONE);
        fblSearchHistory = (FlexboxLayout) findViewById(R.id.fbl_search_history);

        // The "text" column named here is the one onSuggestionClick reads back, so the two names
        // must stay the same.
        String[] from = new String[] { "text" };
        int[] to = new int[] { R.id.text1 };
        myCursorAdapter = new SearchHistoryCursorAdapter(this, R.layout.cell_suggestion, null, from, to, 2);

        initSearchHistory();
    }

    private void initSearchHistory(){
        final Button btn_clear = (Button) findViewById(R.id.btn_clear_history);

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing swaps in a fresh adapter and reattaches it, so this handler relies on
                // onCreateOptionsMenu having already set mSearchView.
                fblSearchHistory.removeAllViewsInLayout();
                mSearchHistoryHelper.clearSearchHistory();
                myCursorAdapter = new SearchHistoryCursorAdapter(NewsFeedSearchActivity.this,
                        R.layout.cell_suggestion, null, new String[] { "text" },
                        new int[] { R.id.text1 }, 2);
                mSearchView.setSuggestionsAdapter(myCursorAdapter);
                btn_clear.setVisibility(View.GONE);
            }
        });

        uiHelper.showDarkProgress();

        getSearchHistory(btn_clear, fblSearchHistory);
    }

    private void getSearchHistory(final Button btn_clear, final FlexboxLayout fblSearchHistory){
        uiHelper.hideDarkProgress();
        Set<String> setSearchHistory = mSearchHistoryHelper.getSearchHistory();
        myCursorAdapter.addAllToSuggestionList(setSearchHistory);

        // The clear button is made visible here only when history has entries; the clear handler
        // hides it again.
        fillSearchTagsFlexboxLayout(fblSearchHistory, setSearchHistory);
        if(!setSearchHistory.isEmpty()) {
            btn_clear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        mSearchItem = menu.findItem(R.id.action_search1);

        mSearchView = (SearchView) menu.findItem(R.id.action_search1).getActionView();

        // The SearchView's inner close button and text field are looked up by resource name in the
        // app package, so the casts below depend on views existing under these names.
        int id = getResources().getIdentifier("search_close_btn", "id", getPackageName());
        ImageView closeButton = (ImageView) mSearchView.findViewById(id);
        closeButton.setImageResource(R.drawable.nav_icon_cancel);

        int search_plate_id = getResources().getIdentifier("search_src_text", "id", getPackageName());
        AutoCompleteTextView search_plate = (AutoCompleteTextView) mSearchView.findViewById(search_plate_id);

        // A threshold of 1 lets the suggestion dropdown open after a single typed character.
        search_plate.setThreshold(1);
        search_plate.setHint(R.string.newsfeed_search);

        mSearchView.setSuggestionsAdapter(myCursorAdapter);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchableInfo info = searchManager.getSearchableInfo(getComponentName());
        mSearchView.setSearchableInfo(info);
        mSearchView.setIconifiedByDefault(true);
        mSearchView.setQueryRefinementEnabled(true);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnSuggestionListener(this);

        // Collapsing the search view, whether the user does it or doSearch does, runs
        // onBackPressed, so the screen closes whenever the action view closes.
        MenuItemCompat.setOnActionExpandListener( mSearchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;  // Return true to expand action view.
            }
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                onBackPressed();
                return true;  // Return true to collapse action view.
            }
        });

        // Expanding at once opens the screen with the search field already active.
        mSearchItem.expandActionView();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // A click on the search item itself is consumed here and not passed to the base class.
            case R.id.action_search1:
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Every submitted query is added to history before the search event is sent.
        mSearchHistoryHelper.addSearchHistory(query);
        doSearch(query);

        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each text change refilters the suggestions for the current text; returning false leaves
        // the SearchView's own handling in place.
        myCursorAdapter.populate(newText);

        return false;
    }

    private void doSearch(String name){
        SearchCommentEvent event = new SearchCommentEvent();
        event.setShowText(true);
        event.setSearchKeyWord(name);
        // Posting happens before the collapse below, which through the collapse listener calls
        // onBackPressed and ends the screen.
        EventBus.getDefault().post(event);

        mSearchItem.collapseActionView();

    }

    @Override
    public boolean onSuggestionSelect(int position) {
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        // The adapter item is the cursor moved to the clicked row; passing true to setQuery
        // submits the text, so onQueryTextSubmit records and searches it.
        MatrixCursor cursor = (MatrixCursor) myCursorAdapter.getItem(position);
        String entry = cursor.getString(cursor.getColumnIndex("text"));
        mSearchView.setQuery(entry, true);

        return false;
    }

    private void fillSearchTagsFlexboxLayout(FlexboxLayout fbl,
                                             Collection<String> collection) {
        fbl.removeAllViewsInLayout();
        for (final String s : collection) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_search_list_text, fbl, false);
            TextView textView = (TextView) item.findViewById(R.id.tv_text);

            textView.setText(s);
            // Minimum tag width is a third of the device width less getPxFromDp(56); for example,
            // a width of 1080 and 168 from getPxFromDp give (1080 - 168) / 3 = 304, so at most
            // three tags fit on a row.
            textView.setMinWidth((FanDineApplication.getDeviceWidth() - FanDineApplication.getPxFromDp(56))/3);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tag tap goes through onQueryTextSubmit, so the query is saved to history
                    // again and searched just like a typed one.
                    onQueryTextSubmit(s);
                }
            });

            fbl.addView(item);
        }
    }

}
