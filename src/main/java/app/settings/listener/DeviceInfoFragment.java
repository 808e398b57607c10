/*
 * Shows two device information pages in a ViewPager with a matching tab strip. onCreateView adds
 * the first and second page fragments with their titles to a DeviceInfoPagerAdapter, sets it on
 * the pager and links the TabLayout. It then swaps each tab's view for an inflated layout whose
 * text is the title at that tab's index.
 */
package app.settings.listener;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import evtetra.berdetailca.llhistory.R;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoFragment extends Fragment {
    public DeviceInfoPagerAdapter adapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.device_info_pager, container, false);

        viewPager = v.findViewById(R.id.viewpager_device);
        if (viewPager != null) {
            adapter = new DeviceInfoPagerAdapter(getChildFragmentManager());
            // Insertion order sets the page positions: the first page at index 0 and the second at
            // index 1.
            adapter.addFragment(new DeviceInfoPage1Fragment(), "Device Info 1");
            adapter.addFragment(new DeviceInfoPage2Fragment(), "Device Info 2");
            viewPager.setAdapter(adapter);
        }

        tabLayout = v.findViewById(R.id.tabs);
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        tabLayout.setupWithViewPager(viewPager);
        // There is one tab per adapter page after setupWithViewPager, and titles.get(i) relies on
        // the adapter above, which is only built when the pager view exists in the layout.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tab, null);
            TextView tab = view.findViewById(R.id.txtcallname);
            tab.setText(adapter.titles.get(i));
            tabAt.setCustomView(view);
        }

        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        // Register the tab selection listener only once
        tabLayout.addOnTabSelectedListener(listener);
        return v;
    }

    public class DeviceInfoPagerAdapter extends FragmentPagerAdapter {
        /**
         * Filled together by addFragment, so titles.get(i) always names the page at
         * fragments.get(i).
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        public DeviceInfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Hard-coded to 2 to match the two addFragment calls, so the count and the lists must
            // change together.
            return 2;
        }
    }
}
