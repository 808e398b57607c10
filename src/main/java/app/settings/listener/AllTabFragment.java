/*
 * Fragment that only inflates the activity_all_tab layout without attaching it to the container;
 * it holds no state.
 */
package app.settings.listener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import evtetra.berdetailca.llhistory.R;

public class AllTabFragment extends Fragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.activity_all_tab, container, false);
  }
}
