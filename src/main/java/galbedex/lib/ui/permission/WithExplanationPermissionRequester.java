package galbedex.lib.ui.permission;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import android.content.pm.PackageManager;

/**
 * Requests runtime permissions and, while the system asks, shows an explanation of why they are needed.
 * The callback receives the permissions that were denied (empty: all granted).
 */
public class WithExplanationPermissionRequester {
    public interface Callback {
        void onResult(List<String> denied);
    }

    private final FragmentActivity activity;
    private final PermissionExplanationDialog explanationDialog;
    private final ActivityResultLauncher<String[]> launcher;
    private Callback callback;

    public WithExplanationPermissionRequester(FragmentActivity activity) {
        this.activity = activity;
        explanationDialog = new PermissionExplanationDialog(activity);
        // The registry's plain register works at any point of the activity's life; the key is this requester's own.
        launcher = activity.getActivityResultRegistry().register("permission-requester-" + System.identityHashCode(this),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    explanationDialog.dismiss();
                    List<String> denied = new ArrayList<>();
                    for (Map.Entry<String, Boolean> e : result.entrySet()) {
                        if (!e.getValue()) denied.add(e.getKey());
                    }
                    if (callback != null) callback.onResult(denied);
                });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public PermissionExplanationDialog getExplanationDialog() {
        return explanationDialog;
    }

    public boolean hasPermissions(List<String> permissions) {
        return missing(permissions).isEmpty();
    }

    private List<String> missing(List<String> permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        return missing;
    }

    /** Asks for the permissions not yet granted; when all are granted the callback gets an empty list at once. */
    public void checkAndRequest(List<String> permissions) {
        List<String> missing = missing(permissions);
        if (missing.isEmpty()) {
            if (callback != null) callback.onResult(missing);
            return;
        }
        String explanation = explanationDialog.getExplanation();
        if (explanation != null && !explanation.isEmpty() && !activity.isFinishing()) explanationDialog.show();
        launcher.launch(missing.toArray(new String[0]));
    }
}
