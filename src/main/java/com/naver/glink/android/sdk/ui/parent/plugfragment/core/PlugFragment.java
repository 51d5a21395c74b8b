/*
 * Headless fragment with an invisible view that forwards its lifecycle to a PlugFragmentPresenter.
 * The alarm is started on create, stopped on resume, marked not running on pause and released on
 * destroy. Activity and permission results delivered to this fragment go to the presenter before
 * the default handling. Memory callbacks are also forwarded, and the presenter ignores them.
 */
package com.naver.glink.android.sdk.ui.parent.plugfragment.core;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PlugFragment extends Fragment {

    /**
     * Created in onCreate from the attached activity; the null checks in later callbacks guard
     * against it being unset.
     */
    private PlugFragmentCallbacks presenter;

    public static PlugFragment newInstance() {
        // An empty arguments bundle is attached, so getArguments is non-null for this fragment.
        Bundle args = new Bundle();
        PlugFragment fragment = new PlugFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PlugFragmentPresenter(getActivity());
        if (presenter != null) {
            presenter.startPlugAlarm();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A GONE placeholder lets the fragment sit in a layout without taking space or drawing
        // anything.
        View v = new View(getActivity());
        v.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        if (presenter != null) {
            // The presenter is called before super in each callback, so the alarm state changes
            // before the framework continues.
            presenter.pausePlugAlarm();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (presenter != null) {
            presenter.stopPlugAlarm();
        }
        super.onResume();
    }

    @Override
    public void onLowMemory() {
        if (presenter != null) {
            presenter.onLowMemoryEvent();
        }
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        if (presenter != null) {
            presenter.onTrimMemoryEvent(level);
        }
        super.onTrimMemory(level);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Release runs before super.onDestroy while the activity is still referenced, since
            // the presenter skips release once the activity is gone.
            presenter.destroyPlugAlarm();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (presenter != null) {
            presenter.onActivityResultEvent(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (presenter != null) {
            presenter.onPermissionResultEvent(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
