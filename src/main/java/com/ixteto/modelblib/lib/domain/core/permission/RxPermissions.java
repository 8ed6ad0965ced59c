/*
 * Checks runtime permissions for a fragment and, if any is missing, asks the system through a
 * headless child fragment. It emits one Boolean, which is true only if every permission was
 * granted. request does nothing until subscription and returns true at once when nothing is
 * missing. Otherwise it hands a new PublishSubject to the helper fragment, whose
 * onRequestPermissionsResult emits the answer and then completes.
 */
package com.ixteto.modelblib.lib.domain.core.permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions from a fragment and reports, as one Boolean, whether all of them
 * were granted. A small headless fragment receives the system's answer.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Fragment mFragment;

    public RxPermissions(Fragment fragment) {
        mFragment = fragment;
    }

    public Observable<Boolean> request(String... permissions) {
        // defer makes the check and the request run on each subscription rather than when request
        // is called.
        return Observable.defer(() -> {
            if (allGranted(permissions)) {
                return Observable.just(true);
            }
            PermissionsFragment helper = helper();
            PublishSubject<Boolean> subject = PublishSubject.create();
            // A new subject replaces any pending one, so an earlier subscriber still waiting never
            // receives a result.
            helper.mSubject = subject;
            helper.requestPermissions(permissions, PermissionsFragment.REQUEST_CODE);
            return subject.take(1);
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mFragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private PermissionsFragment helper() {
        FragmentManager manager = mFragment.getChildFragmentManager();
        Fragment existing = manager.findFragmentByTag(TAG);
        if (existing instanceof PermissionsFragment) {
            return (PermissionsFragment) existing;
        }
        PermissionsFragment fragment = new PermissionsFragment();
        // commitNow attaches the fragment synchronously, so requestPermissions can be called on it
        // right away.
        manager.beginTransaction().add(fragment, TAG).commitNow();
        return fragment;
    }

    /** Receives the answer to the permission request. */
    public static class PermissionsFragment extends Fragment {

        static final int REQUEST_CODE = 42;

        PublishSubject<Boolean> mSubject;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || mSubject == null) {
                return;
            }
            // Starts false for an empty result array, which Android delivers when the request is
            // interrupted. For example, results of {GRANTED, DENIED} also end as false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            mSubject.onNext(granted);
            mSubject.onComplete();
            // Cleared so that a later callback with the same code is ignored until a new request
            // sets a subject.
            mSubject = null;
        }
    }
}
