/*
 * Backs a spinner whose closed view and dropdown rows both show a country as a "(+code)  name"
 * label with a flag image. getView and getDropDownView ignore the convert view, inflate a fresh
 * custom_spinnerlist row on every call, and fill it from the countries list. The flag is loaded
 * through Glide from a drawable found by name at runtime. Only dropdown rows force black text.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import evtetra.berdetailca.llhistory.R;
import evtetra.berdetailca.llhistory.model.Countrylist;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class CountryAdapter extends ArrayAdapter<Countrylist> {

    public Context context;
       public ArrayList<Countrylist> countries;

    public LayoutInflater inflater;

    public CountryAdapter(Activity context, int txtViewResourceId, ArrayList<Countrylist> objects) {
        super(context, txtViewResourceId, objects);
        this.context = context;
        countries = objects;
        inflater = context.getLayoutInflater();
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        View mySpinner = inflater.inflate(R.layout.custom_spinnerlist, null, true);

        TextView name = (TextView) mySpinner.findViewById(R.id.txtname);
        ImageView img = (ImageView)mySpinner.findViewById(R.id.imgflag);

        // A country with code 91 and name India gives "(+91)  India", with two spaces before the
        // name.
        name.setText(new StringBuilder("(+").append(countries.get(position).code).append(")  ").append(countries.get(position).name).toString());
        name.setTextColor(Color.BLACK);

        String flag = countries.get(position).flag;
        // If flag is "xx", the lookup is for the drawable country_xx in this package.
        // getIdentifier returns 0 when no such drawable exists, and that 0 is what Glide receives.
        Glide.with(context).load(getContext().getResources().getIdentifier("country_" + flag, "drawable", getContext().getPackageName()))
                .into(img);

        return mySpinner;
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        // cnvtView is never reused, so every call inflates a new row.
        View mySpinner = inflater.inflate(R.layout.custom_spinnerlist, null, true);

        TextView name = (TextView) mySpinner.findViewById(R.id.txtname);
        ImageView img = (ImageView)mySpinner.findViewById(R.id.imgflag);

        name.setText(new StringBuilder("(+").append(countries.get(pos).code).append(")  ").append(countries.get(pos).name).toString());

        String flag = countries.get(pos).flag;
        Glide.with(context).load(getContext().getResources().getIdentifier("country_" + flag, "drawable", getContext().getPackageName()))
                .into(img);

        return mySpinner;
    }
}
