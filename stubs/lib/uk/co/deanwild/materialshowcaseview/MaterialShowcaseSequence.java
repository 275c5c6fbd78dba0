/*
 * Stand-in for the MaterialShowcaseView library (not served in this build's registry): only the
 * members this app calls. Shows its items one after the other; dismissing one calls the listener
 * with that item and its position, then shows the next.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {

    private final Activity activity;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private ShowcaseConfig config;
    private OnSequenceItemDismissedListener onItemDismissedListener;
    private int position = 0;

    public MaterialShowcaseSequence(Activity activity) {
        this.activity = activity;
    }

    /**
     * The config is read when each item is shown, so a delay set on it after this call still
     * counts.
     */
    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(View targetView, String content, String dismissText) {
        return addSequenceItem(targetView, "", content, dismissText);
    }

    public MaterialShowcaseSequence addSequenceItem(View targetView, String title, String content, String dismissText) {
        MaterialShowcaseView item = new MaterialShowcaseView.Builder(activity)
                .setTarget(targetView)
                .setTitleText(title)
                .setContentText(content)
                .setDismissText(dismissText)
                .build();
        item.sequence = this;
        items.add(item);
        return this;
    }

    public MaterialShowcaseSequence setOnItemDismissedListener(OnSequenceItemDismissedListener listener) {
        this.onItemDismissedListener = listener;
        return this;
    }

    public void start() {
        position = 0;
        showCurrent();
    }

    private void showCurrent() {
        if (position < items.size()) {
            MaterialShowcaseView item = items.get(position);
            if (config != null) {
                item.setDelay(config.getDelay());
            }
            item.show(activity);
        }
    }

    void onItemDismissed(MaterialShowcaseView itemView) {
        if (onItemDismissedListener != null) {
            onItemDismissedListener.onDismiss(itemView, position);
        }
        position++;
        showCurrent();
    }

    public interface OnSequenceItemDismissedListener {
        void onDismiss(MaterialShowcaseView itemView, int position);
    }
}
