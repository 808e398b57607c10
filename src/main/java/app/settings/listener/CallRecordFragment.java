/*
 * Builds a three-page swipe screen under a tab strip for call recordings and sets the host
 * activity's action bar title as it inflates. onCreateView fills a CallPagerAdapter with page
 * fragments and titles, attaches it to the ViewPager, then links the TabLayout to the pager. It
 * then replaces each tab's view with an inflated layout showing the adapter's title at the same
 * index. The adapter's two lists are filled in step, so index i of titles labels page i of
 * fragments.
 */
package app.settings.listener;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import evtetra.berdetailca.llhistory.R;
import evtetra.berdetailca.llhistory.optclass.CallRecordActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CallRecordFragment extends Fragment
{
    public CallPagerAdapter adapter;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.activity_call_record_fragment, container, false);
        // The host must be a CallRecordActivity; any other host fails this cast, and a host
        // without a support action bar fails at setTitle.
        ActionBar actionBar = ((CallRecordActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle("Call Recording");

        viewPager = v.findViewById(R.id.viewpager_device);
        if (viewPager != null)
        {
            adapter = new CallPagerAdapter(getChildFragmentManager());
            // The three pages are separate AllTabFragment instances that differ only by title, and
            // the order of these calls fixes their positions 0 to 2.
            adapter.addFragment(new AllTabFragment(), "ALL");
            adapter.addFragment(new AllTabFragment(), "INCOMING");
            adapter.addFragment(new AllTabFragment(), "OUTGOING");
            viewPager.setAdapter(adapter);
        }

        tabLayout = v.findViewById(R.id.tabs);
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        tabLayout.setupWithViewPager(viewPager);
        // Tabs exist only after setupWithViewPager, one per adapter page, and the loop reads
        // adapter.titles at the same index, so it relies on the adapter built above.
        for (int i = 0; i < tabLayout.getTabCount(); i++)
        {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_calltab, null);
            TextView tab = view.findViewById(R.id.txtcallname);
            tab.setText(adapter.titles.get(i));
            tabAt.setCustomView(view);
        }
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tabAt)
            {
                viewPager.setCurrentItem(tabAt.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabAt)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tabAt)
            {

            }
        };
        // Register the tab selection listener only once
        tabLayout.addOnTabSelectedListener(listener);
        return v;
    }

    public class CallPagerAdapter extends FragmentPagerAdapter
    {
        /**
         * Parallel lists that addFragment keeps the same length; getItem indexes fragments and the
         * tab loop indexes titles.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        void addFragment(Fragment fragment, String title)
        {
            fragments.add(fragment);
            titles.add(title);
        }

        public CallPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        @Override
        public int getCount()
        {
            // Fixed at 3 rather than fragments.size(), so exactly three pages must be added before
            // the adapter is set, or getItem(2) goes past the end of the list.
            return 3;
        }
    }
}
