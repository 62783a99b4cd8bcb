// Working replacement for rv-joiner's JoinableLayout (su.j2e:rv-joiner, not served): one item
// showing a fixed layout, such as a list header.
package su.j2e.rvjoiner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds one item of view type 0, inflated from the layout; binding does nothing and observers are
 * never registered.
 */
public class JoinableLayout implements RvJoiner.Part {

    private final int layoutResId;

    public JoinableLayout(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void registerObserver(RecyclerView.AdapterDataObserver observer) {
    }

    @Override
    public void unregisterObserver(RecyclerView.AdapterDataObserver observer) {
    }
}
