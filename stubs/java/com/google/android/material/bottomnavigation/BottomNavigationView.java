// Stand-in for Material's BottomNavigationView.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Unlike Material's, this stub accepts more than five menu items.
 */
public class BottomNavigationView extends L1.o_2 {
    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
