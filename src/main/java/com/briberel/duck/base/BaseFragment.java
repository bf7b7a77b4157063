/*
 * Base fragment that inflates its view binding once per instance and keeps the root view for later
 * onCreateView calls, so onInitView runs only on the first creation. lazyLoad is deferred to the
 * first onResume and likewise runs once per instance.
 */
package com.briberel.duck.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.lorvavo.utils.UrlEncoder;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    protected View mRootView;
    /**
     * Not saved in state, so a recreated fragment instance runs lazyLoad again.
     */
    private boolean isFirstLoad = true;
    public FragmentActivity context;
    public T binding;

    public abstract void onInitView(Bundle savedInstanceState, T binding, FragmentActivity activity);

    public abstract void lazyLoad();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // When a root is cached, the existing binding is reused instead of inflating, and the same
        // root view is returned.
        T binding = mRootView == null ? (T) UrlEncoder.inflateBinding(getClass(), inflater, container) : this.binding;
        this.binding = binding;
        if (mRootView == null) {
            mRootView = this.binding.getRoot();
            context = requireActivity();
            onInitView(savedInstanceState, this.binding, context);
        }
        // Refreshed on every call, including when the cached root is reused, so context tracks the
        // current host activity.
        context = requireActivity();

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, and only on the first resume of this instance.
        if (isFirstLoad) {
            lazyLoad();
            isFirstLoad = false;
        }
    }
}
