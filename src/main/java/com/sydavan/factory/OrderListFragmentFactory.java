package com.sydavan.factory;

import android.support.v4.app.Fragment;

import com.sydavan.fragment.OrderListFragment;

/**
 * Makes a new fragment per call: the pager's FragmentManager keeps it for its own activity.
 */
public class OrderListFragmentFactory {

    private static final int INDEX_ONE = 0;
    private static final int INDEX_TWO = 1;
    private static final int INDEX_THREE = 2;
    private static final int INDEX_FOUR = 3;

    public static Fragment getFragment(int position) {
        Fragment fragment = null;
        // Each newInstance argument is position + 1, so 0..3 map to 1..4. Any other position
        // returns null.
        switch (position){
            case INDEX_ONE:
                fragment = OrderListFragment.newInstance(1);
                break;
            case INDEX_TWO:
                fragment = OrderListFragment.newInstance(2);
                break;
            case INDEX_THREE:
                fragment = OrderListFragment.newInstance(3);
                break;
            case INDEX_FOUR:
                fragment = OrderListFragment.newInstance(4);
                break;

        }
        return fragment;
    }
}
