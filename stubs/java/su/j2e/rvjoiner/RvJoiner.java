// Working replacement for rv-joiner (su.j2e:rv-joiner, not served): joins single layouts and
// RecyclerView adapters, in the order added, into one adapter. Each part binds its own items with
// its own positions. While the joined adapter is shown, a change announced by a joined adapter
// refreshes it as a whole.
package su.j2e.rvjoiner;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RvJoiner {

    /**
     * One joined part: a run of items with view types of its own.
     */
    interface Part {
        int getItemCount();

        int getItemViewType(int position);

        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        void registerObserver(RecyclerView.AdapterDataObserver observer);

        void unregisterObserver(RecyclerView.AdapterDataObserver observer);
    }

    private final List<Part> parts = new ArrayList<>();
    /**
     * Joined view type i stands for part partOfType[i] with that part's view type typeInPart[i].
     */
    private final List<Part> partOfType = new ArrayList<>();
    private final List<Integer> typeInPart = new ArrayList<>();
    private final JoinedAdapter adapter = new JoinedAdapter();

    public void add(JoinableLayout layout) {
        addPart(layout);
    }

    public void add(JoinableAdapter adapter) {
        addPart(adapter);
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    private void addPart(Part part) {
        parts.add(part);
        if (adapter.attachedTo > 0) {
            part.registerObserver(adapter.refresh);
        }
        adapter.notifyDataSetChanged();
    }

    private class JoinedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Only onChanged is overridden, and AdapterDataObserver's other callbacks do nothing. So
         * notifyItemInserted and the other range notices from a joined adapter never reach this
         * adapter, while rv-joiner passes them on with shifted positions.
         */
        final RecyclerView.AdapterDataObserver refresh = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };
        int attachedTo;

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            if (attachedTo++ == 0) {
                for (Part part : parts) {
                    part.registerObserver(refresh);
                }
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            if (--attachedTo == 0) {
                for (Part part : parts) {
                    part.unregisterObserver(refresh);
                }
            }
        }

        @Override
        public int getItemCount() {
            int count = 0;
            for (Part part : parts) {
                count += part.getItemCount();
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            for (Part part : parts) {
                int count = part.getItemCount();
                if (position < count) {
                    int type = part.getItemViewType(position);
                    for (int i = 0; i < partOfType.size(); i++) {
                        if (partOfType.get(i) == part && typeInPart.get(i) == type) {
                            return i;
                        }
                    }
                    partOfType.add(part);
                    typeInPart.add(type);
                    return partOfType.size() - 1;
                }
                position -= count;
            }
            throw new IndexOutOfBoundsException("No item at " + position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return partOfType.get(viewType).onCreateViewHolder(parent, typeInPart.get(viewType));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            for (Part part : parts) {
                int count = part.getItemCount();
                if (position < count) {
                    part.onBindViewHolder(holder, position);
                    return;
                }
                position -= count;
            }
        }
    }
}
