package cn.welravia.wisdom.widget;

/**
 * Page indicator for AdvertisingViewFlow; it also receives view-switch events through the
 * inherited listener.
 */
public interface FlowIndicator extends AdvertisingViewFlow.ViewSwitchListener {

    /**
     * the AdvertisingViewFlow notifies the indicator via this
     * call to update its display
     * 
     * @param h
     * @param v
     * @param oldh
     * @param oldv
     */
    public void onScrolled(int h, int v, int oldh, int oldv);

    /**
     * the AdvertisingViewFlow is passed to the indicator here,
     * to be stored for later use (e.g. getting number of
     * elements, current position, etc)
     * 
     * @param view
     */
    public void setViewFlow(AdvertisingViewFlow view);
}
