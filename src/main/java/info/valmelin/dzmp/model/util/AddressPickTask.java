/*
 * Loads the province/city/county tree on a background thread, then leads the user through up to
 * three single-choice dialogs on the UI thread, each tap opening the next dialog. The optional
 * names passed to execute become the preselected entries. hideProvince skips the province dialog,
 * and hideCounty stops after the city. The Callback receives onAddressInitFailed when the data
 * can't be read or is empty; otherwise it receives onAddressPicked with the chosen objects.
 * setCallback must be called before execute, because onPostExecute uses callback without a null
 * check.
 */
package info.valmelin.dzmp.model.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import info.valmelin.dzmp.R;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the address data (res/raw/address.json) in the background, then lets the user pick a
 * province, a city and a county in turn. The names given to execute are the initial selection.
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    /**
     * Used both to open the raw resource and as the context for every dialog.
     */
    private Activity activity;
    private Callback callback;
    /**
     * An empty string means no preselection: its indexOf is -1, so no item is checked.
     */
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";
    private boolean hideProvince = false;
    private boolean hideCounty = false;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Parameters beyond the third are ignored, and missing ones keep the empty default.
        if (params.length > 0) selectedProvince = params[0];
        if (params.length > 1) selectedCity = params[1];
        if (params.length > 2) selectedCounty = params[2];
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(activity.getResources().openRawResource(R.raw.address), "UTF-8");
            // Gson fills Province objects from the whole file, so the JSON field names must match
            // those entity classes.
            ArrayList<Province> data = new Gson().fromJson(reader, new TypeToken<ArrayList<Province>>() {
            }.getType());
            // The reader is closed here and again in finally; an exception from the second close
            // is caught and ignored.
            reader.close();
            return data;
        } catch (Exception e) {
            // Any failure, including malformed JSON, yields null, which onPostExecute reports
            // through onAddressInitFailed.
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    protected void onPostExecute(final ArrayList<Province> result) {
        if (result == null || result.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        List<String> names = new ArrayList<>();
        for (Province province : result) {
            names.add(province.getName());
        }
        if (hideProvince) {
            // With the province dialog hidden, the preselected province is used directly. An
            // unknown name gives indexOf -1, which Math.max turns into 0, so the first province is
            // taken; for example, selectedProvince "" picks result.get(0).
            pickCity(result.get(Math.max(0, names.indexOf(selectedProvince))));
            return;
        }
        // names was built in the same order as result, so the dialog's tapped index selects the
        // matching Province.
        choose(names, selectedProvince, new OnPicked() {
            @Override
            public void onPicked(int position) {
                pickCity(result.get(position));
            }
        });
    }

    private void pickCity(final Province province) {
        List<String> names = new ArrayList<>();
        for (City city : province.getCities()) {
            names.add(city.getName());
        }
        choose(names, selectedCity, new OnPicked() {
            @Override
            public void onPicked(int position) {
                City city = province.getCities().get(position);
                // With hideCounty set, the flow ends here and the callback gets a null county.
                if (hideCounty) {
                    callback.onAddressPicked(province, city, null);
                } else {
                    pickCounty(province, city);
                }
            }
        });
    }

    private void pickCounty(final Province province, final City city) {
        List<String> names = new ArrayList<>();
        for (County county : city.getCounties()) {
            names.add(county.getName());
        }
        choose(names, selectedCounty, new OnPicked() {
            @Override
            public void onPicked(int position) {
                // The tapped index maps straight into getCounties(), since names followed that
                // list's order.
                callback.onAddressPicked(province, city, city.getCounties().get(position));
            }
        });
    }

    /**
     * One single-choice list with the current selection checked; a tap closes it and goes on.
     */
    private void choose(List<String> names, String selected, final OnPicked onPicked) {
        // The items appear in list order with the preselected one checked. If the dialog is
        // dismissed without a tap, onPicked never runs and neither Callback method is called.
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(names.toArray(new String[names.size()]), names.indexOf(selected), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onPicked.onPicked(which);
                    }
                })
                .show();
    }

    /**
     * The continuation from one dialog to the next, given the tapped index.
     */
    private interface OnPicked {
        void onPicked(int position);
    }

    /**
     * Implemented by the caller; onAddressPicked receives a null county when hideCounty is set.
     */
    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
