/*
 * Lets the user pick a province, city and district from three linked wheels in a full-screen
 * popup, and reports the chosen names through a listener. The constructor reads the JSON tree once
 * into provinces. Every later refill reads from that array, using the wheels' current values as
 * indexes: cities() follows the province wheel, and fillAreas follows the city wheel. fillCities
 * always ends in fillAreas, so the lower wheels are rebuilt top down. An empty or unreadable file
 * leaves each wheel with one blank entry.
 */
package com.example.fanrun;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Province / city / district picker shown over the address form. The places come from the app's
 * assets/address.json: [{"name": province, "city": [{"name": city, "area": [district...]}]}].
 * Turning the province wheel refills the cities, turning the city wheel refills the districts.
 * "确定" hands the three names to the listener and closes; "取消" only closes.
 */
public class ChangeAddressPopwindow extends PopupWindow {

    /**
     * Each wheel's value is also an index into the JSON array one level up, which is how cities()
     * and fillAreas find their lists.
     */
    private final NumberPicker provincePicker, cityPicker, areaPicker;
    /**
     * Set once in the constructor and never null afterwards; a missing or malformed file gives an
     * empty array.
     */
    private JSONArray provinces;
    private OnAddressCListener listener;

    public ChangeAddressPopwindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.edit_changeaddress_pop_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Black at alpha 0x80 dims the form behind the wheels.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        View view = getContentView();
        provincePicker = (NumberPicker) view.findViewById(R.id.address_province);
        cityPicker = (NumberPicker) view.findViewById(R.id.address_city);
        areaPicker = (NumberPicker) view.findViewById(R.id.address_area);
        try {
            // A read or parse failure is swallowed and leaves an empty list, so the popup still
            // opens.
            provinces = new JSONArray(read(context, "address.json"));
        } catch (IOException | JSONException e) {
            provinces = new JSONArray();
        }

        fill(provincePicker, names(provinces));
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new province resets city and district to their first entries, since the old
                // indexes would point into another province's lists.
                fillCities(0, 0);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only the districts depend on the city, so the province wheel is left as it is.
                fillAreas(0);
            }
        });
        // Must come after the province wheel is filled, because cities() reads that wheel's value.
        fillCities(0, 0);

        view.findViewById(R.id.btn_myinfo_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // selected reads the displayed name, so a level with no data hands back the
                    // blank entry that fill puts in.
                    listener.onClick(selected(provincePicker), selected(cityPicker), selected(areaPicker));
                }
                dismiss();
            }
        });
        view.findViewById(R.id.btn_myinfo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Turns the wheels to these names; a name the data lacks leaves its wheel (and those below) at the first entry. */
    public void setAddress(String province, String city, String area) {
        // indexOf gives -1 for a name the wheel lacks, and clamping turns it into 0, the first
        // entry.
        int p = Math.max(0, indexOf(provincePicker, province));
        provincePicker.setValue(p);
        // The city wheel is filled for the new province first, so its names can be searched; the
        // second fillCities then selects the found city and rebuilds the districts for it.
        fillCities(0, 0);
        int c = Math.max(0, indexOf(cityPicker, city));
        fillCities(c, 0);
        fillAreas(Math.max(0, indexOf(areaPicker, area)));
    }

    public void setAddresskListener(OnAddressCListener listener) {
        this.listener = listener;
    }

    /**
     * Selects city clamped to the last entry, for example city 5 with three cities gives max value
     * 2, so index 2.
     */
    private void fillCities(int city, int area) {
        fill(cityPicker, names(cities()));
        cityPicker.setValue(Math.min(city, cityPicker.getMaxValue()));
        fillAreas(area);
    }

    private void fillAreas(int area) {
        JSONArray cities = cities();
        // No cities means no districts; otherwise the selected city's "area" array is used, which
        // is null when the key is absent.
        JSONArray areas = cities.length() == 0 ? new JSONArray()
                : cities.optJSONObject(cityPicker.getValue()).optJSONArray("area");
        // A missing area array gives zero names, which fill turns into one blank entry.
        String[] values = new String[areas == null ? 0 : areas.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = areas.optString(i);
        }
        fill(areaPicker, values);
        areaPicker.setValue(Math.min(area, areaPicker.getMaxValue()));
    }

    /**
     * A missing province or "city" key yields an empty array instead of null, so callers need no
     * null check.
     */
    private JSONArray cities() {
        JSONObject province = provinces.optJSONObject(provincePicker.getValue());
        JSONArray cities = province == null ? null : province.optJSONArray("city");
        return cities == null ? new JSONArray() : cities;
    }

    private static String[] names(JSONArray array) {
        String[] names = new String[array.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = array.optJSONObject(i).optString("name");
        }
        return names;
    }

    /**
     * An empty list becomes one blank entry because setMaxValue would otherwise get -1, below the
     * minimum of 0.
     */
    private static void fill(NumberPicker picker, String[] values) {
        if (values.length == 0) {
            values = new String[]{""};
        }
        // The old names go first, so a shorter or longer list never meets the old bounds.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // For example, three names give the range 0..2.
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
    }

    /**
     * The index is valid because fill keeps the displayed names and the range the same size.
     */
    private static String selected(NumberPicker picker) {
        return picker.getDisplayedValues()[picker.getValue()];
    }

    private static int indexOf(NumberPicker picker, String name) {
        String[] values = picker.getDisplayedValues();
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads the whole asset into memory in 4096-byte chunks and decodes it as UTF-8; the finally
     * closes the stream even when a read throws.
     */
    private static String read(Context context, String asset) throws IOException {
        InputStream in = context.getAssets().open(asset);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Receives the three names chosen with 确定; a level with no data arrives as an empty string.
     */
    public interface OnAddressCListener {
        void onClick(String province, String city, String area);
    }
}
