/*
 * Base fragment that builds its view through the subclass's createBinding and keeps the result for
 * getBinding. On view creation it registers with the default EventBus, then calls initView,
 * observeViewModel and setupListeners in that order; it unregisters only in onDestroy. Activity
 * results go to a lazily created list of one-shot callbacks keyed by request code. onResume is
 * split into a first-resume hook and a later-resume hook. Permission requests go through the
 * hosting PlayerActivity, whose denial paths lead to the app's page in system settings.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import app.data.source.local.event.SongDownloadedEvent;
import app.ui.common.ContextProvider;
import app.player.action.PlayerActivity;
import app.utils.extensions.ToastUtils;
import app.utils.extensions.ToastDuration;

import com.fenvaria.play.R;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<Binding extends ViewBinding> extends Fragment implements ViewBindingHost<Binding>, ContextProvider {
    // Pending activity results: request code, handler for RESULT_OK, handler for any other result.
    public final Lazy activityResultCallbacks = LazyKt.lazy(ArrayListFactory.INSTANCE);
    /**
     * Set in onCreateView from createBinding and never cleared here, so after onDestroyView it
     * still refers to the old binding; read it through getBinding to get a clear error before the
     * first view exists.
     */
    public Binding mViewBinding;

    /**
     * Per fragment instance: true until the first onResume, which flips it so every later resume
     * goes to onResumed instead of onFirstResume.
     */
    public boolean isFirstResume = true;


    /**
     * Supplier for the lazy callback list: each invoke builds a new empty list, and the Lazy calls
     * it only once.
     */
    public static final class ArrayListFactory extends Lambda<ArrayList<Triple<Integer, Function2<Integer, Intent, Unit>, Function1<Integer, Unit>>>> implements Function0<ArrayList<Triple<Integer, Function2<Integer, Intent, Unit>, Function1<Integer, Unit>>>> {
        public static final ArrayListFactory INSTANCE = new ArrayListFactory();

        public ArrayListFactory() {
            super(0);
        }

        @Override
        public final ArrayList<Triple<Integer, Function2<Integer, Intent, Unit>, Function1<Integer, Unit>>> invoke() {
            return new ArrayList<>();
        }
    }

    /**
     * Returns the stored binding, or throws UninitializedPropertyAccessException naming
     * mViewBinding when onCreateView has not run yet.
     */
    public final Binding getBinding() {
        Binding binding = this.mViewBinding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        throw null;
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    /**
     * Hook with an empty default, called from onDestroyView after the superclass has torn down the
     * view.
     */
    public void releaseResources() {
    }

    /**
     * Does nothing unless the host activity is a PlayerActivity; otherwise onGranted is never run.
     * The callback is installed before checkPermissions so the outcome reaches it, and it replaces
     * any callback left on that activity by an earlier request.
     */
    public final void requestPermission(Function0<Unit> onGranted) {
        Intrinsics.checkNotNullParameter(onGranted, "onGranted");
        FragmentActivity activity = getActivity();
        PlayerActivity playerActivity = (PlayerActivity) (activity instanceof PlayerActivity ? activity : null);
        if (playerActivity != null) {
            playerActivity.permissionCallback = new SettingsPermissionCallback(playerActivity, onGranted);
            playerActivity.checkPermissions();
        }
    }

    public void showToast(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ToastUtils.companion.show(getContext(), message, ToastDuration.SHORT);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        // API 24 and later read the first entry of the system locale list; older versions fall
        // back to the single locale field.
        String languageCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage() : Resources.getSystem().getConfiguration().locale.getLanguage();
        Intrinsics.checkNotNullExpressionValue(languageCode, "getLocaleLanguage().language");
    }

    /**
     * The list is built on the first call and the same instance is returned afterwards, so entries
     * added by subclasses stay until onActivityResult consumes them.
     */
    public final ArrayList<Triple<Integer, Function2<Integer, Intent, Unit>, Function1<Integer, Unit>>> getActivityResultCallbacks() {
        return (ArrayList) this.activityResultCallbacks.getValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK runs the second element of each matching entry with the request code and data;
        // any other result code runs the third element with the request code only. Either way each
        // matching entry is removed after it runs, so a callback fires at most once.
        if (resultCode == Activity.RESULT_OK) {
            // Walks from the end so that removing an index does not shift entries still to be
            // visited. Example with request code 10 over [A:10, B:5, C:10]: index 2 runs C and
            // removes it, index 1 skips B, index 0 runs A and removes it, leaving [B].
            for (int index = getActivityResultCallbacks().size() - 1; -1 < index; index += -1) {
                if (getActivityResultCallbacks().get(index).getFirst().intValue() == requestCode) {
                    getActivityResultCallbacks().get(index).getSecond().invoke(Integer.valueOf(requestCode), data);
                    getActivityResultCallbacks().remove(index);
                }
            }
            return;
        }
        for (int index = getActivityResultCallbacks().size() - 1; -1 < index; index += -1) {
            if (getActivityResultCallbacks().get(index).getFirst().intValue() == requestCode) {
                getActivityResultCallbacks().get(index).getThird().invoke(Integer.valueOf(requestCode));
                getActivityResultCallbacks().remove(index);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Binding binding = createBinding(inflater, container);
        this.mViewBinding = binding;
        // A null binding from createBinding is still stored, then reported as an uninitialized
        // mViewBinding instead of returning a null root.
        if (binding != null) {
            return binding.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewBinding");
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated; because it happens in onDestroy rather
        // than onDestroyView, the subscription stays active after each view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseResources();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onFirstResume() {
    }

    public void onResumed() {
    }

    /**
     * Marked CallSuper: an override that skips super never reaches either resume hook.
     */
    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        if (this.isFirstResume) {
            this.isFirstResume = false;
            onFirstResume();
        } else {
            onResumed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Registration works because this class declares the @Subscribe method
        // updateAfterDownload; it runs before the three setup calls below.
        EventBus.getDefault().register(this);
        initView();
        observeViewModel();
        setupListeners();
    }

    /**
     * Delivered on the main thread; it only checks that the event and its song are non-null,
     * throwing NullPointerException otherwise, and changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void updateAfterDownload(SongDownloadedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(event.song, "song");
    }

    /**
     * Passes PlayerActivity's permission outcomes to the caller: a grant runs onGranted, while a
     * denial and a permanent denial both hand a settings-opening lambda to the activity's
     * permission controller.
     */
    public static final class SettingsPermissionCallback implements PlayerActivity.PermissionCallback {
        public final PlayerActivity activity;
        public final Function0<Unit> onGranted;

        public SettingsPermissionCallback(PlayerActivity activity, Function0<Unit> onGranted) {
            this.activity = activity;
            this.onGranted = onGranted;
        }

        @Override
        public void onPermissionGranted() {
            this.onGranted.invoke();
        }

        private final class OpenSettingsOnDenied extends Lambda<Unit> implements Function0<Unit> {
            public OpenSettingsOnDenied() {
                super(0);
            }

            @Override
            public Unit invoke() {
                Context context = SettingsPermissionCallback.this.activity;
                if (context != null) {
                    // Targets the app's own details page in system settings through a package URI
                    // built from the activity's package name.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                }
                return Unit.INSTANCE;
            }
        }

        @Override
        public void onPermissionDenied() {
            activity.getPermissionController().openAppSettings(new OpenSettingsOnDenied());
        }

        /**
         * Runs the same steps as OpenSettingsOnDenied, for the permanent-denial path.
         */
        private final class OpenSettingsOnPermanentDenial extends Lambda<Unit> implements Function0<Unit> {
            public OpenSettingsOnPermanentDenial() {
                super(0);
            }

            @Override
            public Unit invoke() {
                Context context = SettingsPermissionCallback.this.activity;
                if (context != null) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                }
                return Unit.INSTANCE;
            }
        }

        @Override
        public void onPermissionPermanentlyDenied() {
            activity.getPermissionController().openAppSettings(new OpenSettingsOnPermanentDenial());
        }
    }
}
