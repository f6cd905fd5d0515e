// Stand-in for the country picker library's listener: hears the country chosen in a
// CountryPickerDialog.
package app.resources.dimen;

public interface CountryPickListener {
    void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}
