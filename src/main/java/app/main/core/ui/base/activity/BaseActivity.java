package app.main.core.ui.base.activity;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Root of the app's activities: starts a screen for a result and hands the result to the handlers
 * registered with its request code.
 */
public abstract class BaseActivity extends AppCompatActivity {
    // Pending activity results: request code, handler for RESULT_OK, handler for any other result.
    public final ArrayList<Triple<Integer, Function2<Integer, Intent, Unit>, Function1<Integer, Unit>>> activityResultCallbacks = new ArrayList<>();

    /** Starts the intent; its result goes to onResult (RESULT_OK) or onCancel (any other code). */
    public final void launchForResult(Intent intent, int requestCode, Function2<Integer, Intent, Unit> onResult,
                                      Function1<Integer, Unit> onCancel) {
        // Registered before starting, so the handler is in place when the result arrives.
        activityResultCallbacks.add(new Triple<>(requestCode, onResult, onCancel));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Walks backwards so removing an entry does not shift the ones still to be visited; each
        // entry with this request code runs once and is dropped.
        for (int i = activityResultCallbacks.size() - 1; i >= 0; i--) {
            Triple<Integer, Function2<Integer, Intent, Unit>, Function1<Integer, Unit>> entry = activityResultCallbacks.get(i);
            // getFirst() is an Integer; comparing it with the int unboxes it, so values are
            // compared.
            if (entry.getFirst() != requestCode) {
                continue;
            }
            // Removed before it runs; an entry a handler adds goes to the end and is not visited
            // by this loop.
            activityResultCallbacks.remove(i);
            // RESULT_CANCELED and any custom code go to the third handler; either handler may be
            // null.
            if (resultCode == RESULT_OK) {
                if (entry.getSecond() != null) {
                    entry.getSecond().invoke(requestCode, data);
                }
            } else if (entry.getThird() != null) {
                entry.getThird().invoke(requestCode);
            }
        }
    }
}
