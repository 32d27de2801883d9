/*
 * Lists the device's phone contacts and lets the user send each one an SMS invitation. On creation
 * it asks for contact-read permission through TedPermission. When permission is granted, a
 * background task reads the phone-number rows, keeps those with both a name and a number, and
 * hands them back on the UI thread. The activity stores them as the full list and pushes a copy
 * into the adapter. The search action filters that stored list by substring into a separate list
 * for the adapter, and collapsing the search restores the full list; denying permission shows a
 * toast and closes the screen.
 */
package velbeto.fandine.ui.activities;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.model.Contact;
import velbeto.fandine.model.User;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.utils.Utils;
import velbeto.fandine.utils.ViewUtils;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendListActivity extends BaseActivity {

    private ListView lv_contacts;
    private ContactAdapter contactAdapter;
    private SelectPhoneContactsTask selectPhoneContactsTask;
    /**
     * Master copy of every loaded contact. Search filtering only reads it, so the full list can be
     * restored after a search.
     */
    private List<Contact> contacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_invitefriendlist);

        lv_contacts = (ListView) findViewById(R.id.lv_contacts);
        contactAdapter = new ContactAdapter();
        lv_contacts.setAdapter(contactAdapter);

        // Contacts are loaded only from the granted callback, so the list stays empty until
        // permission is given. On denial the activity finishes instead of showing an empty list.
        TedPermission.with(this)
                .setPermissions(Manifest.permission.READ_CONTACTS)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        loadContactAsync();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        Utils.toast(R.string.contact_not_accessible);
                        finish();
                    }
                })
                .check();
    }

    private void loadContactAsync() {
        // The anonymous subclass supplies onPostExecute, which runs on the UI thread, so the list
        // and the adapter can be updated there directly.
        selectPhoneContactsTask = new SelectPhoneContactsTask() {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected void onPostExecute(List<Contact> result) {
                // Clearing before adding makes a repeated load replace the list rather than append
                // to it. The adapter receives the same result and copies it into its own list.
                contacts.clear();
                contacts.addAll(result);
                contactAdapter.setData(result);
            }
        };
        selectPhoneContactsTask.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a task that is still running is cancelled. cancel(false) does not interrupt the
        // query, but AsyncTask then skips onPostExecute, so the destroyed activity's list is not
        // updated.
        if (selectPhoneContactsTask != null && !selectPhoneContactsTask.isCancelled()) {
            if (selectPhoneContactsTask.getStatus() == AsyncTask.Status.RUNNING) {
                selectPhoneContactsTask.cancel(false);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search1);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search1).getActionView();
        // The close button and the query field are inner views of SearchView, found by identifier
        // names resolved against this app's package.
        int searchCloseButtonId = getResources().getIdentifier("search_close_btn", "id", getPackageName());
        ImageView closeButton = (ImageView) searchView.findViewById(searchCloseButtonId);
        closeButton.setImageResource(R.drawable.nav_icon_cancel);

        int id = getResources().getIdentifier("search_src_text", "id", getPackageName());
        AutoCompleteTextView textView = (AutoCompleteTextView) searchView.findViewById(id);
        // A threshold of 1 starts suggestions after a single typed character.
        textView.setThreshold(1);
        textView.setHint(R.string.search_contact_hint);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(true);
        searchView.setQueryRefinementEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Holds the filtered result. It shadows the activity's contacts field, which filter
            // reaches explicitly as InviteFriendListActivity.this.contacts.
            private List<Contact> contacts = new ArrayList<>();

            @Override
            public boolean onQueryTextSubmit(String query) {
                ViewUtils.hiddenKeyBoard(InviteFriendListActivity.this);
                // Submit and every text change run the same filter; submit also hides the keyboard
                // first.
                filter(query);
                contactAdapter.setData(contacts);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                contactAdapter.setData(contacts);
                return true;
            }

            // Rebuilds the filtered list from the master list by case-sensitive substring match on
            // the name. For example, query "An" keeps "Anna" but not "anna", and an empty query
            // keeps every contact.
            private void filter(String query) {
                contacts.clear();
                for (int i = 0, size = InviteFriendListActivity.this.contacts.size(); i < size; i++) {
                    Contact contact = InviteFriendListActivity.this.contacts.get(i);
                    if (contact.getName().contains(query)) {
                        contacts.add(contact);
                    }
                }
            }
        });

        MenuItemCompat.setOnActionExpandListener(searchMenuItem,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Restore the full contact list when the search is closed
                        contactAdapter.setData(contacts);
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return true;
                    }
                });
        return true;
    }

    /**
     * Keeps its own copy of the rows, so later changes to the activity's lists do not alter what
     * is shown until setData is called again.
     */
    private class ContactAdapter extends BaseAdapter {

        private List<Contact> data = new ArrayList<>();
        private LayoutInflater mInflater;

        ContactAdapter() {
            mInflater = LayoutInflater.from(InviteFriendListActivity.this);
        }

        public void setData(List<Contact> data) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return data.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Contact contact = data.get(position);

            // Inflates a fresh row when there is no view to recycle or the recycled view carries
            // no tag.
            if (convertView == null || convertView.getTag() == null) {
                convertView = mInflater.inflate(R.layout.cell_contact_invite, parent, false);
            }

            TextView nameTextView = (TextView) ViewUtils.get(convertView, R.id.tv_name);
            TextView inviteTextView = (TextView) ViewUtils.get(convertView, R.id.tv_invite);
            nameTextView.setText(contact.getName());
            // The listener is replaced on every bind, so a recycled row always invites the contact
            // now at this position.
            inviteTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message is built at click time from the signed-in user's invitation code
                    // plus short invite URL. It is opened in an SMS app through the smsto scheme
                    // addressed to the contact's number, with the text in the sms_body extra.
                    User user = AuthService.getInstance().getUser();
                    Uri uri = Uri.parse("smsto:" + contact.getMobile());
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.putExtra("sms_body", getString(R.string.invite_message, user.getInvitationCode()) + user.getShort_invite_url());
                    startActivity(it);
                }
            });
            return convertView;
        }
    }

    private abstract class SelectPhoneContactsTask extends AsyncTask<Object, Object, List<Contact>> {
        @Override
        protected List<Contact> doInBackground(Object... params) {
            // Runs on a background thread. Any exception is printed and the contacts gathered so
            // far are returned, so the caller gets a non-null list, possibly empty.
            List<Contact> result = new ArrayList<Contact>();
            Cursor phone = null;
            try {
                Uri PhoneContent = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                String[] PhoneColum = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract
                        .CommonDataKinds.Phone.SORT_KEY_PRIMARY, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract
                        .CommonDataKinds.Phone.NUMBER};
                // Rows are sorted by the primary sort key. The query returns one row per phone
                // number, so a contact with several numbers appears once per number.
                phone = FanDineApplication.getAppContext().getContentResolver()
                        .query(PhoneContent, PhoneColum, null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
                if (phone.moveToFirst()) {
                    do {
                        Contact contact = new Contact();
                        String phoneNumber = phone.getString(phone
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Column 0 is DISPLAY_NAME, the first entry of the projection. Rows
                        // missing either the name or the number are skipped.
                        String contactName = phone.getString(0);
                        if (!TextUtils.isEmpty(contactName) && !TextUtils.isEmpty(phoneNumber)) {
                            contact.setName(contactName);
                            contact.setMobile(phoneNumber);
                            result.add(contact);
                        }
                    } while (phone.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed whether the loop finished or threw.
                if (phone != null) {
                    phone.close();
                }
            }
            return result;
        }
    }

}
