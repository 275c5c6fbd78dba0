/*
 * Stand-in for the MaterialShowcaseView library (not served in this build's registry): only the
 * members this app calls. Holds the delay before each item of a MaterialShowcaseSequence shows.
 */
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {

    private long delay = 0;

    public ShowcaseConfig() {
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getDelay() {
        return delay;
    }
}
