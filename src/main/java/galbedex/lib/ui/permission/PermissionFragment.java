/*
 * Builds a scrolling vertical list of permission rows in code. onCreateView makes the empty
 * container and onResume fills it from the items given to setData, so setData has to be called
 * before the fragment resumes for the rows to show. Each row shows the item's name, a granted or
 * not-granted mark and its description.
 */
package galbedex.lib.ui.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import galbedex.lib.entity.PermissionItem;

/** Lists the app's permissions with what each is for and whether it is granted; a tap opens the app's system settings. */
public class PermissionFragment extends Fragment {
    /**
     * Starts empty, so without setData the list shows no rows.
     */
    private List<PermissionItem> data = new ArrayList<>();
    private LinearLayout list;

    /**
     * The list is kept as given and read again on each onResume.
     */
    public void setData(List<PermissionItem> data) {
        this.data = data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(requireContext());
        list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Built again on return from the system settings, so the states are current.
        list.removeAllViews();
        // 16 dp in pixels: a density of 3.0 gives 48 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (PermissionItem item : data) {
            boolean granted = ContextCompat.checkSelfPermission(requireContext(), item.getPermission())
                    == PackageManager.PERMISSION_GRANTED;
            TextView tv = new TextView(requireContext());
            tv.setPadding(pad, pad, pad, pad);
            tv.setText(item.getName() + (granted ? "（已授权）" : "（未授权）") + "\n" + item.getDesc());
            // Every row opens the same system details page for this app's package, whatever
            // permission the row is for.
            tv.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().getPackageName(), null))));
            list.addView(tv);
        }
    }
}
