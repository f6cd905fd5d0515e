// Stand-in for the country picker library's Country: one country of the list in countries.csv
// (code, name, dial code, read from the classpath beside this class); every flag is the same
// placeholder drawable.
package app.resources.dimen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.bt.calladvice.girlvcadvice.random.call.R;

public class Country {
    private static List<Country> countries;

    public final String code;
    public final String name;
    public final String dialCode;
    public final int flagResId = R.drawable.country_picker_flag;

    public Country(String code, String name, String dialCode) {
        this.code = code;
        this.name = name;
        this.dialCode = dialCode;
    }

    public static synchronized List<Country> getCountries() {
        if (countries == null) {
            List<Country> list = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    Country.class.getResourceAsStream("countries.csv"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] fields = line.split(",");
                    list.add(new Country(fields[0], fields[1], fields[2]));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            countries = list;
        }
        return countries;
    }
}
