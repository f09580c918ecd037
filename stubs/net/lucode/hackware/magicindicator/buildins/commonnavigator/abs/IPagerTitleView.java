// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware), not served: a tab title view told how selected it is.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /** 1 when its page is shown, 0 when not, between the two while swiping. */
    void onSelectedFraction(float fraction);
}
