/*
 * On click, validates the typed mobile number and starts a search with its first four digits,
 * reaching the activity through the LoadTask the listener was built with.
 */
package app.settings.listener;

import android.view.View;

import evtetra.berdetailca.llhistory.optclass.SearchUserActivity;

public class SearchClickListener implements View.OnClickListener {
  public final SearchUserActivity.LoadTask owner;

  public SearchClickListener(SearchUserActivity.LoadTask task) {
    this.owner = task;
  }

  @Override
  public void onClick(View v) {
    owner.activity.mobileNumber = owner.activity.mobileNumberInput.getText().toString();

    // Only lengths 4 and 10 that do not start with '0' pass. For "9876543210" the search gets
    // "9876"; for "0987", "12345" or an empty field, the invalid-number alert shows.
    if (owner.activity.mobileNumber.length() == 4) {
      if (owner.activity.mobileNumber.charAt(0) != '0') {
        SearchUserActivity.searchNumber(owner.activity, owner.activity.mobileNumber);
      } else
        owner.activity.showInvalidNumberAlert();

    } else if (owner.activity.mobileNumber.length() == 10) {
      if (owner.activity.mobileNumber.charAt(0) == '0') {
        owner.activity.showInvalidNumberAlert();

      } else
        SearchUserActivity.searchNumber(owner.activity, owner.activity.mobileNumber.substring(0, 4));


    } else if (owner.activity.mobileNumber.length() > 4 && owner.activity.mobileNumber.length() < 10) {
      owner.activity.showInvalidNumberAlert();

    } else if (owner.activity.mobileNumber.length() < 4) {
      owner.activity.showInvalidNumberAlert();
    } else if (owner.activity.mobileNumber.length() > 10) {
      owner.activity.showInvalidNumberAlert();
    }
  }
}
