package com.sydavan.factory;

import android.support.v4.app.Fragment;

import com.sydavan.fragment.MerchantHomeFragment;

/**
 * Makes a new fragment per call: the pager's FragmentManager keeps it for its own activity.
 */
public class MerchantHomeFragmentFactory {

    private static final int INDEX_ONE = 0;
    private static final int INDEX_TWO = 1;
    private static final int INDEX_THREE = 2;
    public static Fragment getFragment(int position) {
        Fragment fragment = null;
        // Positions 0, 1 and 2 map to newInstance arguments 1, 2 and 5. Any other position
        // returns null.
        switch (position){
            case INDEX_ONE:
                fragment = MerchantHomeFragment.newInstance(1);
                break;
            case INDEX_TWO:
                fragment = MerchantHomeFragment.newInstance(2);
                break;
            case INDEX_THREE:
                fragment = MerchantHomeFragment.newInstance(5);
                break;
        }
        return fragment;
    }
}
