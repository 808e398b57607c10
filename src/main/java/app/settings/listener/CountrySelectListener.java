/*
 * Each spinner selection copies the chosen country's code into the activity reached through the
 * load task. Selecting nothing leaves the previous code unchanged.
 */
package app.settings.listener;

import android.view.View;
import android.widget.AdapterView;

import evtetra.berdetailca.llhistory.optclass.SearchUserActivity;

/**
 * The chosen country's dial code becomes the code that searchNumber matches.
 */
public class CountrySelectListener implements AdapterView.OnItemSelectedListener {
  public final SearchUserActivity.LoadTask owner;

  public CountrySelectListener(SearchUserActivity.LoadTask task) {
    this.owner = task;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // position indexes countries, so the spinner must be filled from that list in the same order.
    owner.activity.countryCode = owner.activity.countries.get(position).code;
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
