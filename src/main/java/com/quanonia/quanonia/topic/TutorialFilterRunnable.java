/*
 * Copies the adapter's shown, possibly filtered, list into the fragment's topics, so item taps
 * index the rows the user sees.
 */
package com.quanonia.quanonia.topic;

class TutorialFilterRunnable implements Runnable
{
    final TutorialAdapter adapter;
    final TutorialQueryListener listener;

    TutorialFilterRunnable(TutorialQueryListener listener, TutorialAdapter adapter)
    {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        listener.fragment.topics = adapter.getItems();
    }
}
