// Stand-in for Material's NavigationBarView: its menu is inflated from the layout's app:menu into a
// PopupMenu's Menu; an item with its own click listener consumes the tap, any other reaches the
// item-selected listener and is checked when that listener accepts it.
package L1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

public class o_2 extends FrameLayout {
    private final PopupMenu popup;

    public o_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new PopupMenu(context, this);
        popup.inflate(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0));
    }

    public Menu getMenu() {
        return popup.getMenu();
    }

    public void setOnItemSelectedListener(m_2 listener) {
        popup.setOnMenuItemClickListener(item -> {
            if (!listener.onNavigationItemSelected(item)) {
                return false;
            }
            item.setChecked(true);
            return true;
        });
    }
}
