/*
 * Joins an ordered list of child entries into one source whose item count and total size are the
 * sums of the children's, computed once in the constructor. For each child it stores the source,
 * its uid, the uid's index and the running totals that come before it.
 */
package app.dispatch;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import source.PlaybackOrder;

public final class ConcatenatedSource extends TrackingMediaSourceBase {
    public final ContentSource[] sources;
    public final Object[] manifests;
    public final int[] sourceIndexOffsets;
    public final int[] totalSizeOffsets;
    /** Maps each entry's uid to its index in {@link #sources}. */
    public final HashMap<Object, Integer> sourceIndexByUid;

    public final int itemCount;
    public final int totalSize;

    public ConcatenatedSource(List list, PlaybackOrder shuffleOrder) {
        super(shuffleOrder);
        int size = list.size();
        this.manifests = new Object[size];
        this.sources = new ContentSource[size];
        this.sourceIndexByUid = new HashMap<>();

        this.sourceIndexOffsets = new int[size];
        this.totalSizeOffsets = new int[size];
        int positionOffset = 0;
        int bandwidthOffset = 0;

        int index = 0;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            SourceEntry child = (SourceEntry) iterator.next();
            sources[index] = child.getSource();
            // Offsets are recorded before the child's own count is added: for item counts 3, 5 and
            // 2 the offsets are 0, 3 and 8, and itemCount becomes 10.
            sourceIndexOffsets[index] = positionOffset;
            totalSizeOffsets[index] = bandwidthOffset;
            positionOffset += sources[index].getItemCount();
            bandwidthOffset += sources[index].getTotalSize();
            manifests[index] = child.getUid();
            // A repeated uid overwrites the earlier mapping, so the map points to the last child
            // with that uid while manifests still holds both.
            sourceIndexByUid.put(manifests[index], index);
            index++;
        }


        this.itemCount = positionOffset;
        this.totalSize = bandwidthOffset;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getTotalSize() {
        return totalSize;
    }
}
