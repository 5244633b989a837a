/*
 * Supplies the nine pages of the home pager. They are created once in the constructor and handed
 * out by index. Their order fixes the page numbers that Tab01Fragment's tab clicks and
 * SelectTabSet use, so adding or reordering pages means updating both of those.
 */
package com.belririx.MainTabFragment.Home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.belririx.MainTabFragment.Home.AMGshopping.AMGShoppingFragment_K;
import com.belririx.MainTabFragment.Home.Business.BusinessFragment_K;
import com.belririx.MainTabFragment.Home.DumPing.DumPingFragment_K;
import com.belririx.MainTabFragment.Home.Event.EventFragment_K;
import com.belririx.MainTabFragment.Home.Home.HomeFragment;
import com.belririx.MainTabFragment.Home.LowPrice.LowPriceFragment_K;
import com.belririx.MainTabFragment.Home.OverseaDelivery.OverseaFragment;
import com.belririx.MainTabFragment.Home.PackDelivery.PackDeliveryFragment_K;
import com.belririx.MainTabFragment.Home.Top100.Top100Fragment_K;

import java.util.ArrayList;

public class Tab01FragmentAdapter extends FragmentStatePagerAdapter {


    /**
     * A page's index in this list is its pager position, 0 to 8.
     */
    private ArrayList<Fragment> mFragment;

    public Tab01FragmentAdapter(FragmentManager fm) {
        super(fm);



        mFragment = new ArrayList<>();

        mFragment.add(HomeFragment.newInstance());

        mFragment.add(BusinessFragment_K.newInstance());
        mFragment.add(PackDeliveryFragment_K.newInstance());
        mFragment.add(LowPriceFragment_K.newInstance());
        mFragment.add(Top100Fragment_K.newInstance());
        mFragment.add(DumPingFragment_K.newInstance());
        mFragment.add(EventFragment_K.newInstance());
        mFragment.add(OverseaFragment.newInstance());
        mFragment.add(AMGShoppingFragment_K.newInstance());



    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than a new one, so the same fragment object is reused
        // for its position.
        return mFragment.get(position);
    }

    @Override
    public int getCount() {
        return mFragment.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept; nothing is destroyed here.
    }
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as changed whenever
        // notifyDataSetChanged is called, so it asks for the items again.
        return POSITION_NONE;
    }
}
