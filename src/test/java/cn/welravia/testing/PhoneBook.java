package cn.welravia.testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

/**
 * The phone's address book (the host's contacts provider, which Robolectric has not): phone rows
 * of contact id, name and number; a "contact_id = ?" selection picks one contact.
 */
public class PhoneBook extends ContentProvider {

	/**
	 * Shared by every provider instance. install must have run before any query, or the loop over
	 * people fails.
	 */
	private static String[][] people;

	/** Puts the address book on the phone: its people, each contact id, name and number. */
	public static void install(String[]... people) {
		PhoneBook.people = people;
		ProviderInfo info = new ProviderInfo();
		// Registered under the contacts authority, so the app's resolver queries on contacts reach
		// this provider.
		info.authority = ContactsContract.AUTHORITY;
		Robolectric.buildContentProvider(PhoneBook.class).create(info);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
		// A null projection yields the three columns of contact id, name and number.
		String[] columns = projection != null ? projection
				: new String[] { Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER };
		MatrixCursor rows = new MatrixCursor(columns);
		for (String[] p : people) {
			// Any selection at all is taken as "contact_id = ?". Its text is not read, only
			// args[0].
			if (selection != null && !p[0].equals(args[0])) {
				continue;
			}
			Object[] row = new Object[columns.length];
			for (int i = 0; i < columns.length; i++) {
				// Any column that is neither the contact id nor the name gets the number.
				row[i] = Phone.CONTACT_ID.equals(columns[i]) ? p[0] : Phone.DISPLAY_NAME.equals(columns[i]) ? p[1] : p[2];
			}
			rows.addRow(row);
		}
		return rows;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Writes change nothing; the address book is fixed by install.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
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
