// Stand-in for Material's NavigationView: a drawer's menu, read from app:menu like the bottom bar's.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;

public class NavigationView extends L1.o_2 {
    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
