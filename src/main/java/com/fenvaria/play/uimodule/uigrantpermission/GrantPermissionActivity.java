/*
 * Shows a one-button screen that asks the user for a permission. inflateBinding builds the binding
 * from the activity_request_permission layout. setupListeners reads the button from that binding
 * and wires a tap to requestPermission, with a PermissionCallback bound to this activity.
 * getBackgroundView and getOverlayView return null, so this screen supplies neither view.
 */
package com.fenvaria.play.uimodule.uigrantpermission;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.di.AppUtils;
import app.ui.binding.ActivityRequestPermissionBinding;
import app.player.action.ThemedActivity;
import app.music.player.ui.permission.PermissionCallback;

import com.fenvaria.play.R;
import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GrantPermissionActivity extends ThemedActivity {
    @Override
    public void setupListeners() {
        // getBinding returns the base type, so this cast relies on inflateBinding having produced
        // an ActivityRequestPermissionBinding.
        MaterialButton materialButton = ((ActivityRequestPermissionBinding) getBinding()).button;
        // Click handler: asks for the permission when the button is tapped.
        final class GrantClickAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object view) {
                requestPermission(new app.music.player.ui.permission.PermissionCallback(GrantPermissionActivity.this));
                return Unit.INSTANCE;
            }

            public GrantClickAction() {
                // super(1) sets the lambda's arity to one argument, the tapped view, which invoke
                // ignores.
                super(1);
            }
        }
        AppUtils.setOnSafeClick(materialButton, new GrantClickAction());
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_request_permission, null, false);
        int id = R.id.btGrantPermission;
        MaterialButton materialButton = view.findViewById(R.id.btGrantPermission);
        // The binding cannot be built without the button, so a missing view fails at once, naming
        // btGrantPermission's resource.
        if (materialButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        } 

        // The root must be a LinearLayoutCompat, otherwise this cast throws ClassCastException.
        return new ActivityRequestPermissionBinding((LinearLayoutCompat) view, materialButton);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_permission;
    }

    @Override
    public AppCompatImageView getBackgroundView() {
        return null;
    }

    @Override
    public AppCompatImageView getOverlayView() {
        return null;
    }
}
