package com.za.house.ui.widget.viewflow;

/**
 * An indicator that a ViewFlow keeps told of the page it shows.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

    void setViewFlow(ViewFlow view);
}
