// Stand-in for Material's NavigationBarView.OnItemSelectedListener.
package L1;

import android.view.MenuItem;

public interface m_2 {
    boolean onNavigationItemSelected(MenuItem item);
}
