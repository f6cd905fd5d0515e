/*
 * Robolectric tests that work the profile and chat list screens through their views, then check
 * the preferences read with AppUtils, the newest AlertDialog's title and the activities the
 * application records as started. The keys "nm", "gndr" and "ctr" hold the saved name, gender and
 * country code. Each test starts from an empty store, because Robolectric gives each test a fresh
 * application.
 */
package com.bt.calladvice.girlvcadvice.random.call.chatmsgdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import app.resources.dimen.CountryPickerDialog;

import com.bt.calladvice.girlvcadvice.random.call.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import support.util.AppUtils;

/** The chat profile: saving name, gender and country, its refusals, and the list's need of it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads only the newest AlertDialog shown, so each refusal check sees the dialog raised by the
     * click just before it.
     */
    private static String latestDialogTitle() {
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString();
    }

    @Test
    public void aProfileSavesAndShowsAgainOnReopening() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.userNameInput.setText("Anna");
        profile.femaleImage.performClick();
        profile.findViewById(R.id.country).performClick();
        // Showing the picker fragment is posted to the main looper, and running that now lets
        // findFragmentByTag find the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        CountryPickerDialog picker = (CountryPickerDialog) profile.getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER");
        ListView countries = picker.getView().findViewById(R.id.country_picker_list);
        // Clicks row 4 of the stub's country list, and the assertions tie that row to Brazil and
        // code BR, so editing countries.csv changes this test.
        countries.performItemClick(null, 4, 4);
        assertEquals("Brazil", ((TextView) profile.findViewById(R.id.counrty)).getText().toString());
        profile.saveButton.performClick();

        assertTrue(profile.isFinishing());
        assertEquals("Anna", AppUtils.getPreference(app, "nm", null));
        // The female choice is stored as the string "0" and comes back as the int gender 0 in the
        // reopened screen.
        assertEquals("0", AppUtils.getPreference(app, "gndr", null));
        assertEquals("BR", AppUtils.getPreference(app, "ctr", null));
        // This is a new activity instance, so the checks below show that the saved values are
        // loaded back during setup.
        ProfileActivity again = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Anna", again.userNameInput.getText().toString());
        assertEquals(0, again.gender);
        assertEquals("Brazil", ((TextView) again.findViewById(R.id.counrty)).getText().toString());
    }

    @Test
    public void savingRefusesAMissingNameThenAMissingCountry() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.saveButton.performClick();
        assertEquals("Username Requires!", latestDialogTitle());

        profile.userNameInput.setText("Anna");
        // The name is checked first. With a name but no country the save is refused again, and the
        // last line shows no name was stored.
        profile.saveButton.performClick();
        assertEquals("Select Country!", latestDialogTitle());
        assertNull(AppUtils.getPreference(app, "nm", null));
    }

    @Test
    public void aNewChatNeedsAProfileAndThenOpensTheSearch() {
        MainMessageActivity list = Robolectric.buildActivity(MainMessageActivity.class).setup().get();
        list.newChatButton.performClick();
        assertEquals("Create Your Profile", latestDialogTitle());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button's click left on the main looper before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so the later checks see only
        // activities started after this one.
        assertEquals(ProfileActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With all three keys written, the next click starts the search instead of asking for a
        // profile.
        AppUtils.setPreference(app, "nm", "Anna");
        AppUtils.setPreference(app, "gndr", "0");
        AppUtils.setPreference(app, "ctr", "BR");
        list.startChatButton.performClick();
        assertEquals(MsgSearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        list.profileButton.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), opened.getComponent().getClassName());
    }
}
