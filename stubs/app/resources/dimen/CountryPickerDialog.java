// Stand-in for the country picker library's CountryPickerDialog: a dialog fragment listing every
// Country (flag, name, dial code) under the "dialogTitle" argument; a tap reports the country to
// the listener and closes the dialog.
package app.resources.dimen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bt.calladvice.girlvcadvice.random.call.R;

public class CountryPickerDialog extends DialogFragment {
    public CountryPickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.country_picker_dialog, container, false);
        TextView title = view.findViewById(R.id.country_picker_title);
        ListView list = view.findViewById(R.id.country_picker_list);
        if (getArguments() != null) {
            title.setText(getArguments().getString("dialogTitle"));
        }
        list.setAdapter(new ArrayAdapter<Country>(getActivity(), R.layout.country_picker_row, Country.getCountries()) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                if (row == null) {
                    row = inflater.inflate(R.layout.country_picker_row, parent, false);
                }
                Country country = getItem(position);
                ((ImageView) row.findViewById(R.id.country_picker_flag)).setImageResource(country.flagResId);
                ((TextView) row.findViewById(R.id.country_picker_name)).setText(country.name);
                ((TextView) row.findViewById(R.id.country_picker_dial_code)).setText(country.dialCode);
                return row;
            }
        });
        list.setOnItemClickListener((parent, row, position, id) -> {
            Country country = Country.getCountries().get(position);
            listener.onSelectCountry(country.name, country.code, country.dialCode, country.flagResId);
            dismiss();
        });
        return view;
    }
}
