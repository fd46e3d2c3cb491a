/*
 * Contract for an object that opens and closes swiped list items by position, reports the open
 * positions and open SwipeLayout views, and holds an Attributes.Mode value through getMode and
 * setMode.
 */
package com.jw.iworker.widget.swipe.interfaces;

import com.jw.iworker.widget.swipe.SwipeLayout;
import com.jw.iworker.widget.swipe.util.Attributes;

import java.util.List;

public interface SwipeItemMangerInterface {

    public void openItem(int position);

    public void closeItem(int position);

    public void closeAllExcept(SwipeLayout closeLayout);


    public void closeAllItems();

    public Attributes.Mode getMode();

    void setMode(Attributes.Mode mode);

    public List<Integer> getOpenItems();

    public List<SwipeLayout> getOpenLayouts();

    public void removeShownLayouts(SwipeLayout layout);

    public boolean isOpen(int position);
}
