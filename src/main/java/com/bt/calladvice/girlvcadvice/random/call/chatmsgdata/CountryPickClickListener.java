/*
 * Opens a country picker dialog when the bound view is clicked. When the user selects a country,
 * it stores the country code in the given ProfileActivity's country field and shows that country's
 * flag and name in the two views it was built with. Nothing is written to preferences here; the
 * activity persists the code only when its save button succeeds.
 */
package com.bt.calladvice.girlvcadvice.random.call.chatmsgdata;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.dimen.CountryPickListener;
import app.resources.dimen.CountryPickerDialog;

public class CountryPickClickListener implements View.OnClickListener {

    public final ProfileActivity profileActivity;
    public final ImageView flagView;
    public final TextView countryNameView;

    public CountryPickClickListener(ProfileActivity profileActivity, ImageView flag, TextView countryName) {
        this.profileActivity = profileActivity;
        this.flagView = flag;
        this.countryNameView = countryName;
    }

    @Override
    public void onClick(View view) {
        CountryPickerDialog countryPicker = new CountryPickerDialog();
        Bundle args = new Bundle();
        args.putString("dialogTitle", "Select Country");
        countryPicker.setArguments(args);
        // The listener is attached before the dialog is shown, so a selection made in the dialog
        // reaches the activity and the views.
        countryPicker.listener = new CountryPickListener() {

            @Override
            public void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID) {

                // Only the code is stored, not the display name. The save button checks this field
                // for emptiness and writes it under "ctr", and onCreate matches it back against
                // Country codes.
                profileActivity.country = code;

                flagView.setVisibility(View.VISIBLE);
                flagView.setImageResource(flagDrawableResID);
                countryNameView.setText(name);

            }
        };

        countryPicker.show(profileActivity.getSupportFragmentManager(), "COUNTRY_PICKER");
    }
}
