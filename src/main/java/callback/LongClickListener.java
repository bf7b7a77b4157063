/*
 * Forwards a long press on a home screen tool row to HomeThreeFragment's delete dialog, together
 * with the fragment's binding.
 */
package callback;

import android.view.View;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.FragmentHomeThreeBinding;
import com.briberel.duck.fragment.HomeThreeFragment;

import java.util.HashMap;

/**
 * Long click on a collected tool (kind 4): asks whether to remove it.
 */
public final class LongClickListener implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;
    /**
     * Kept next to target because launchDeleteDialog takes the binding as its own argument.
     */
    public final Object binding;

    public LongClickListener(int kind, Object target, Object binding) {
        this.kind = kind;
        this.target = target;
        this.binding = binding;
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        // kind is never checked, so target and binding must be the home fragment and its binding,
        // or the casts throw.
        HomeThreeFragment.launchDeleteDialog((HomeThreeFragment) this.target, (FragmentHomeThreeBinding) this.binding, view, (HashMap<String, Object>) item, position);
    }
}
