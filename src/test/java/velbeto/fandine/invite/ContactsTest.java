/*
 * Signs up a user, puts an in-memory contacts provider in place of the device's, saves three
 * contacts, and drives the invite list: its rows, its search filter, and the SMS intent its invite
 * button starts. The nested provider keeps raw contacts only as a counter and data rows as a list.
 * It answers every query with phone rows joined to their name by raw contact id, so a contact
 * saved without a number never appears. contact() writes through the application's
 * ContentResolver, so the provider must be registered before any contact is saved.
 */
package velbeto.fandine.invite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.gun0912.tedpermission.TedPermissionActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velbeto.fandine.R;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Screens;
import velbeto.fandine.ui.activities.InviteFriendListActivity;

/**
 * Inviting phone contacts by SMS. No screen of the app opens this one: it is started by
 * its own launch path (the README says so).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The contacts with a number, sorted; a search by name; an invitation SMS with my code and link. */
    @Test
    public void inviteContactsBySms() {
        // Waiting until the sign-in screen is finishing means the later reads of the current user
        // find this new account.
        Accounts.waitFor(Accounts.logIn(Accounts.register("Yan Zi", "yanzi123"), "yanzi123")::isFinishing);
        // Must run before the contacts are saved, so that their inserts land in the in-memory
        // provider registered under the contacts authority.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        contact("Wang Fang", "13911112222");
        contact("Li Lei", "13933334444");
        // This contact gets a name row only, so the provider's query skips it and the list shows
        // two rows.
        contact("Li Na", null);
        // Granted before the list opens, so the permission library's check finds the permission
        // already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        InviteFriendListActivity list = Robolectric.buildActivity(InviteFriendListActivity.class).setup().get();
        ListView contacts = list.findViewById(R.id.lv_contacts);
        // the permission library's own screen, which finds the permission granted (the home screen that
        // the sign-in started passes by)
        Screens.open(TedPermissionActivity.class, Screens.started(TedPermissionActivity.class));
        // The list fills asynchronously, so the test polls until the two contacts with numbers are
        // shown.
        Accounts.waitFor(() -> contacts.getChildCount() == 2);
        // Each row contributes its name and its invite label, one text per line, in alphabetical
        // order of name.
        assertEquals("Li Lei\nInvite\nWang Fang\nInvite\n", Screens.texts(contacts));

        Toolbar bar = list.findViewById(androidx.appcompat.R.id.action_bar);
        // The search box lives in the action bar's menu, so it is reached through the toolbar's
        // menu item, not through the activity layout.
        SearchView search = (SearchView) bar.getMenu().findItem(R.id.action_search1).getActionView();
        // The query is not submitted; the filter reacts to the typed text alone.
        search.setQuery("Wang", false);
        Accounts.waitFor(() -> contacts.getChildCount() == 1);
        assertEquals("Wang Fang\nInvite\n", Screens.texts(contacts));

        contacts.getChildAt(0).findViewById(R.id.tv_invite).performClick();
        // Robolectric records the started intent instead of launching anything, so the tap's SMS
        // can be inspected.
        Intent sms = shadowOf(list).getNextStartedActivity();
        assertEquals("smsto:13911112222", sms.getDataString());
        String code = AuthService.getInstance().getUser().getInvitationCode();
        // The expected body is assembled from the same signed-in user object, its invitation code
        // and its short invite link.
        assertEquals("Join me on FanDine! My invitation code is " + code + ": " + AuthService.getInstance().getUser().getShort_invite_url(),
                sms.getStringExtra("sms_body"));
    }

    /** A contact saved on the device: its raw contact, its name row and, if it has one, its phone row. */
    private static void contact(String name, String number) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The provider answers with its incremented raw contact counter, so each saved contact
        // gets a fresh id (1, 2, 3) that its data rows share.
        long raw = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()));
        ContentValues row = new ContentValues();
        row.put(Data.RAW_CONTACT_ID, raw);
        row.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        row.put(StructuredName.DISPLAY_NAME, name);
        resolver.insert(Data.CONTENT_URI, row);
        // Returning here leaves a contact with a name row only.
        if (number == null) return;
        row = new ContentValues();
        row.put(Data.RAW_CONTACT_ID, raw);
        row.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        row.put(Phone.NUMBER, number);
        resolver.insert(Data.CONTENT_URI, row);
    }

    /** The device's contacts provider, as far as contacts are saved and their phones listed. */
    public static class Contacts extends ContentProvider {
        /**
         * Every data row inserted, in insertion order; a row's 1-based position becomes the id
         * returned for it.
         */
        private final List<ContentValues> data = new ArrayList<>();
        /**
         * Only a count of raw contacts is kept; no row is stored for them.
         */
        private long rawContacts;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Raw contact inserts only bump the counter. Any other URI is stored as a data row,
            // whatever its MIME type.
            if (uri.equals(ContactsContract.RawContacts.CONTENT_URI)) return ContentUris.withAppendedId(uri, ++rawContacts);
            data.add(values);
            return ContentUris.withAppendedId(uri, data.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<Object[]> rows = new ArrayList<>();
            for (ContentValues phone : data) {
                if (!Phone.CONTENT_ITEM_TYPE.equals(phone.getAsString(Data.MIMETYPE))) continue;
                String name = null;
                // Scans all rows for the name row of the same raw contact. If there are several,
                // the last one wins; if there is none, the name stays null.
                for (ContentValues other : data) {
                    if (StructuredName.CONTENT_ITEM_TYPE.equals(other.getAsString(Data.MIMETYPE))
                            && other.getAsLong(Data.RAW_CONTACT_ID).equals(phone.getAsLong(Data.RAW_CONTACT_ID))) {
                        name = other.getAsString(StructuredName.DISPLAY_NAME);
                    }
                }
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    if (projection[i].equals(Phone.NUMBER)) row[i] = phone.getAsString(Phone.NUMBER);
                    else if (projection[i].equals(Phone.CONTACT_ID)) row[i] = phone.getAsLong(Data.RAW_CONTACT_ID);
                    else row[i] = name;
                }
                rows.add(row);
            }
            // Rows are sorted by the first projected column read as text, so the order follows
            // whichever column the caller asks for first. A null sorts as the string "null".
            rows.sort(Comparator.comparing(row -> String.valueOf(row[0])));
            MatrixCursor cursor = new MatrixCursor(projection);
            rows.forEach(cursor::addRow);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported; delete and update below change nothing and return 0.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
